/*
 * Loads AdMob banners and hands the loaded view to the banner code. loadAd sizes a fresh AdView
 * from the banner style and the screen unit, wires load and failure through AdMobHelper and clicks
 * straight to adsListener, and then starts the request. AdMobHelper sets ready on success and
 * getBannerView clears it, so isReady is true only while a loaded banner has not yet been taken.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.admob;

import android.view.View;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.my.mansion.puzzle.match.design.home.nads.ad.BannerAdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.service.AdConfigService;

/**
 * Banner adapter. Each load creates a new AdView; getBannerView hands it out once.
 */
public class AdMobBanner extends BannerAdAdapter {
    private AdView adView;

    @Override
    public void loadAd() {
        try {
            // adId is copied from adData on every load, so a changed ad unit takes effect on the
            // next load.
            adId = adData.adId;
            // The size follows the banner table: style 0 is 320x50, others by the screen's unit.
            AdSize size = AdSize.BANNER;
            if (AdConfigService.banner_style != 0) {
                // Only the 728 and 468 units change the size; any other unit keeps the default
                // BANNER, even when the style is non-zero.
                switch (com.my.mansion.puzzle.match.design.home.ads.common.AdSize.adSize) {
                    case ADSIZE_UNIT_728:
                        size = AdSize.LEADERBOARD;
                        break;
                    case ADSIZE_UNIT_468:
                        size = AdSize.FULL_BANNER;
                        break;
                }
            }
            adView = new AdView(AppStart.mApp);
            adView.setAdSize(size);
            adView.setAdUnitId(adId);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    AdMobHelper.loaded(AdMobBanner.this);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    AdMobHelper.failed(AdMobBanner.this, errorCode);
                }

                @Override
                public void onAdClicked() {
                    adsListener.onAdClicked(adData);
                }
            });
            // The start report is made before the request is sent.
            adsListener.onAdStartLoad(adData);
            adView.loadAd(AdRequestHelper.getAdRequest());
        } catch (Exception e) {
            DLog.e("AdMobBanner loadAd error", e);
        }
    }

    @Override
    public View getBannerView() {
        // After this call isReady is false until the next successful load, even though adView
        // still holds the same view.
        ready = false;
        return adView;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "admob";
    }
}
