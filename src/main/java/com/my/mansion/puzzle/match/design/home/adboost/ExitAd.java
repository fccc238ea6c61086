/*
 * Lazily created singleton exit ad. Its first getInstance call constructs it, and the constructor
 * starts loading at once on the application context. The adapter's load, click, Exit, No and error
 * events are forwarded to whichever ExitListener is set at the moment each event fires.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.ExitAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.ExitAdapterListener;
import com.my.mansion.puzzle.match.design.home.adboost.listener.ExitListener;

public class ExitAd implements Ad {
    ExitListener adListener;
    private final ExitAdapter adapter;
    public boolean hasShowExit;

    private ExitAd() {
        adapter = new ExitAdapter();
        // Loading begins inside the constructor, so it starts before any caller has had a chance
        // to set a listener.
        loadAd();
    }

    private static class SingletonHolder {
        /**
         * The holder class is initialised on first access, which gives lazy and thread-safe
         * creation of the single instance.
         */
        private static final ExitAd instance = new ExitAd();
    }

    public static ExitAd getInstance() {
        return SingletonHolder.instance;
    }

    public void setAdListener(ExitListener adListener) {
        this.adListener = adListener;
    }

    public void show() {
        // Any exception from the adapter's show is logged rather than thrown to the caller.
        try {
            if (adapter != null) {
                adapter.show();
            }
        } catch (Exception e) {
            DLog.e("Interstitial show e", e);
        }
    }

    @Override
    public void loadAd() {
        // The callbacks read the adListener field when they run, so a listener set after
        // getInstance still receives later events.
        adapter.setExitAdapterListener(new ExitAdapterListener() {
            @Override
            public void onAdLoaded(AdAdapter adAdapter) {
                super.onAdLoaded(adAdapter);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onExitClicked(AdAdapter adAdapter) {
                if (adListener != null) {
                    adListener.onExit();
                }

            }

            @Override
            public void onNoClicked(AdAdapter adAdapter) {
                if (adListener != null) {
                    adListener.onNo();
                }

            }

            @Override
            public void onAdClicked(AdAdapter adAdapter) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdError(AdAdapter adAdapter, AdError error) {
                // Errors arriving with a null AdError are dropped.
                if (adListener != null && error != null) {
                    adListener.onAdError(error.getErrorMessage());
                }
            }
        });

        adapter.loadExitAd(AppStart.mApp);
    }

    @Override
    public String getPlacementId() {
        return AdType.INTERSTITIAL;
    }

    @Override
    public void destroy() {

    }
}
