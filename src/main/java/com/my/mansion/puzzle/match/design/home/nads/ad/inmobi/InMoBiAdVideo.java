/*
 * InMobi rewarded-video adapter. It loads an InMobiInterstitial for the placement and relies on
 * InMobiSDK's shared listener, which sends a reward when rewards are unlocked and needRewarded is
 * set.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.inmobi;

import com.fineboost.core.plugin.AppStart;
import com.inmobi.ads.InMobiInterstitial;
import com.my.mansion.puzzle.match.design.home.nads.ad.VideoAdAdapter;

public class InMoBiAdVideo extends VideoAdAdapter {
    private InMobiInterstitial ad;

    @Override
    public void loadAd() {
        InMobiSDK.load(this, new InMobiSDK.Loader() {
            @Override
            public void load(long placementId) {
                ad = new InMobiInterstitial(AppStart.mApp, placementId, InMobiSDK.listener(InMoBiAdVideo.this));
                ad.load();
            }
        });
    }

    @Override
    public void show(String page) {
        super.show(page);
        // Cleared before showing, so the ad is offered only once.
        ready = false;
        if (ad != null) ad.show();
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
