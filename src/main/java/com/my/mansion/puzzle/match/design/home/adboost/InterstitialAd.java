/*
 * Gives callers one lazily created interstitial object that wraps an InterstitialAdapter. Creating
 * it starts a load. loadAd registers an adapter listener that relays click, load, error, show and
 * close events to the AdListener given to setAdListener. The listener field is read when each
 * event arrives, so a listener set after loading still gets later events, and events that arrive
 * before any listener is set are dropped.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapterListener;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.InterstitialAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.listener.AdListener;

/**
 * 插屏广告调用类，接入方统一调用此处代码
 */
public class InterstitialAd implements Ad {

    AdListener adListener;

    private final InterstitialAdapter interstitialAdapter = new InterstitialAdapter();

    /**
     * The holder class is initialized only on the first call, so the instance and its first load
     * are created once and on demand, with the JVM guarding concurrent first calls.
     */
    public static InterstitialAd getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final InterstitialAd instance = new InterstitialAd();
    }

    /**
     * Calling getInstance is therefore enough to start the first load, using AppStart.mApp as it
     * is at that moment.
     */
    private InterstitialAd() {
        loadAd();
    }

    /**
     *  判断该广告是否应该展示
     */
    public static boolean hasInterstitial(String loc) {
        // Static, so it answers for loc without creating the instance or starting a load.
        return InterstitialAdapter.hasInterstitial(loc);
    }

    /**
     * 设置监听
     * @param adListener  AdListener监听器
     */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd() {
        interstitialAdapter.setAdAdapterListener(new AdAdapterListener() {
            @Override
            public void onAdClicked(AdAdapter adapter) {
                if (InterstitialAd.this.adListener != null) {
                    InterstitialAd.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onAdLoaded(AdAdapter adapter) {
                if (InterstitialAd.this.adListener != null) {
                    InterstitialAd.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(AdAdapter adapter, AdError error) {
                // An error callback carrying a null error is not forwarded, since the message is
                // taken from it.
                if (InterstitialAd.this.adListener != null && error != null) {
                    InterstitialAd.this.adListener.onAdError(error.getErrorMessage());
                }
            }

            @Override
            public void onAdShow(AdAdapter adapter) {
                if (InterstitialAd.this.adListener != null) {
                    InterstitialAd.this.adListener.onAdShow();
                }
            }

            @Override
            public void onAdClose(AdAdapter adapter) {
                // The adapter is destroyed before onAdClosed, so the caller hears of the close
                // only after the adapter has been released.
                InterstitialAd.this.destroy();
                if (InterstitialAd.this.adListener != null) {
                    InterstitialAd.this.adListener.onAdClosed();
                }
            }
        });
        interstitialAdapter.loadInterstitialAd(AppStart.mApp);
    }

    /**
     * 展示广告
     */
    public void show(String loc) {
        // Adapter exceptions are logged and swallowed, so an exception from show does not reach
        // the caller.
        try {
            if (interstitialAdapter != null) {
                interstitialAdapter.show(loc);
            }
        } catch (Exception e) {
            DLog.e("Interstitial show e", e);
        }
    }

    /**
     * 销毁
     */
    @Override
	public void destroy() {
        try {
            if (interstitialAdapter != null) {
                interstitialAdapter.onDestroy();
            }
        } catch (Exception e) {
            DLog.e("interstitial destory e", e);
        }
    }

    @Override
    public String getPlacementId() {
        return "interstitial";
    }
}
