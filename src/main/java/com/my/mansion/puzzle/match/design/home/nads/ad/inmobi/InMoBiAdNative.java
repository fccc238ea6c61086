/*
 * InMobi native adapter. InMobiSDK.load supplies the placement, and the Loader builds an
 * InMobiNative whose listener reports load results and clicks. Later, bindView puts the ad's view
 * into adLayout and reports the show.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.inmobi;

import android.view.View;

import com.fineboost.core.plugin.AppStart;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.my.mansion.puzzle.match.design.home.nads.ad.NativeAdAdapter;

/**
 * Shows the ad's primary view, as wide as the native layout.
 */
public class InMoBiAdNative extends NativeAdAdapter {
    private InMobiNative nativeAd;

    @Override
    public void loadAd() {
        InMobiSDK.load(this, new InMobiSDK.Loader() {
            @Override
            public void load(long placementId) {
                nativeAd = new InMobiNative(AppStart.mApp, placementId, new NativeAdEventListener() {
                    @Override
                    public void onAdLoadSucceeded(InMobiNative ad) {
                        InMobiSDK.loaded(InMoBiAdNative.this);
                    }

                    @Override
                    public void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status) {
                        InMobiSDK.failed(InMoBiAdNative.this, status.getMessage(), null);
                    }

                    @Override
                    public void onAdClicked(InMobiNative ad) {
                        adsListener.onAdClicked(adData);
                    }
                });
                nativeAd.load();
            }
        });
    }

    @Override
    public void bindView(String page) {
        adData.page = page;
        // The page is recorded even when nothing is bound; without a layout or a loaded ad the
        // call ends here.
        if (adLayout == null || !ready) return;
        // The view is sized to designWidth with adLayout as its parent. A null view leaves ready
        // set, so a later bindView can try again.
        View view = nativeAd.getPrimaryViewOfWidth(AppStart.mApp, null, adLayout, designWidth);
        if (view == null) return;
        // ready is cleared only once a view exists, so each loaded ad is bound once.
        ready = false;
        adLayout.removeAllViews();
        adLayout.addView(view);
        adsListener.onAdShow(adData);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "inmobi";
    }
}
