/*
 * Banner container view. loadAd registers a fresh adapter listener and starts the adapter load.
 * When the adapter delivers a view, the container swaps it in at the size computed from adSize,
 * marks itself ready and notifies its own listener. showAd only delegates to the adapter.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapterListener;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.BannerAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.listener.AdListener;

public class BannerAdView extends RelativeLayout implements Ad {
    /**
     * The default smart banner has width -1, which getWidthInPixels returns unchanged, so the
     * layout reads it as MATCH_PARENT. Its height follows the screen's short side: 400 dp at
     * density 2 gives a 50 dp band, which is 100 px.
     */
    AdSize adSize = AdSize.SMART_BANNER;
    AdListener adListener;
    private final BannerAdapter bannerAdapter;
    boolean isReady;
    View view;

    public BannerAdView(Context context) {
        super(context);
        bannerAdapter = new BannerAdapter();
        // Delivered banners sit at the bottom centre of whatever space this container is given.
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    @Override
    public void loadAd() {
        // Cleared before each load, so isReady reports false until the new banner arrives or after
        // it fails.
        isReady=false;
        // The size is handed to the adapter before the load starts, so a setAdSize call made after
        // loadAd only takes effect on the next load.
        bannerAdapter.setAdSize(adSize);
        bannerAdapter.setAdAdapterListener(new AdAdapterListener() {
            @Override
            public void onAdClicked(AdAdapter adAdapter) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdLoaded(AdAdapter adAdapter, View view) {

                int width = adSize.getWidthInPixels(getContext());
                int height = adSize.getHeightInPixels(getContext());

                BannerAdView.this.view = view;

                // Clears any earlier banner first, so only the newest view is shown.
                removeAllViews();
                addView(BannerAdView.this.view, new ViewGroup.LayoutParams(width, height));

                isReady = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(AdAdapter adAdapter, AdError error) {
                isReady=false;
                // A null error is swallowed and the listener is not called.
                if (adListener != null && error != null) {
                    adListener.onAdError(error.getErrorMessage());
                }
            }
        });

        bannerAdapter.loadBannerAd(getContext());
    }


    public boolean isReady() {
        return isReady;
    }

    public void showAd() {
        if (bannerAdapter != null) {
            bannerAdapter.showAd();
        }
    }

    @Override
    public void destroy() {
        // Only drops the views; the adapter and listener stay, so loadAd can be called again.
        removeAllViews();
        view = null;
    }

    @Override
    public String getPlacementId() {
        return AdType.BANNER;
    }
}
