/*
 * InMobi banner adapter. InMobiSDK.load parses the placement from adId and starts the SDK if
 * needed; the Loader then builds a banner. The banner's load result goes back through
 * InMobiSDK.loaded or failed, and its clicks go to adsListener. The caller takes the banner view
 * once the adapter is ready.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.inmobi;

import android.view.View;

import com.fineboost.core.plugin.AppStart;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.my.mansion.puzzle.match.design.home.nads.ad.BannerAdAdapter;

import java.util.Map;

public class InMoBiAdBanner extends BannerAdAdapter {
    private InMobiBanner banner;

    @Override
    public void loadAd() {
        InMobiSDK.load(this, new InMobiSDK.Loader() {
            @Override
            public void load(long placementId) {
                // A new banner is made for each load and replaces the previous one.
                banner = new InMobiBanner(AppStart.mApp, placementId);
                banner.setListener(new BannerAdEventListener() {
                    @Override
                    public void onAdLoadSucceeded(InMobiBanner ad) {
                        InMobiSDK.loaded(InMoBiAdBanner.this);
                    }

                    @Override
                    public void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
                        InMobiSDK.failed(InMoBiAdBanner.this, status.getMessage(), null);
                    }

                    @Override
                    public void onAdClicked(InMobiBanner ad, Map<Object, Object> params) {
                        adsListener.onAdClicked(adData);
                    }
                });
                banner.load();
            }
        });
    }

    @Override
    public View getBannerView() {
        // Handing out the view clears ready, so the same loaded banner is not counted as ready
        // again. Before any load this returns null.
        ready = false;
        return banner;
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
