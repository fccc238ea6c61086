/*
 * Loads and shows AdMob interstitials. loadAd routes load, failure and close through AdMobHelper,
 * while open and click go straight to adsListener. Readiness comes from the SDK's loaded state
 * rather than the ready flag, so show does anything only after onAdLoaded.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.admob;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.my.mansion.puzzle.match.design.home.nads.ad.InterstitialAdAdapter;

/**
 * Interstitial adapter. Each load creates a new InterstitialAd; isReady asks it.
 */
public class AdMobInterstitial extends InterstitialAdAdapter {
    private InterstitialAd interstitialAd;

    @Override
    public void loadAd() {
        try {
            adId = adData.adId;
            interstitialAd = new InterstitialAd(AppStart.mApp);
            interstitialAd.setAdUnitId(adId);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    AdMobHelper.loaded(AdMobInterstitial.this);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    AdMobHelper.failed(AdMobInterstitial.this, errorCode);
                }

                @Override
                public void onAdOpened() {
                    adsListener.onAdShow(adData);
                }

                @Override
                public void onAdClicked() {
                    adsListener.onAdClicked(adData);
                }

                @Override
                public void onAdClosed() {
                    // closed clears ready and loading before onAdClosed, so listeners reacting to
                    // the close see the adapter as neither ready nor loading.
                    AdMobHelper.closed(AdMobInterstitial.this);
                }
            });
            adsListener.onAdStartLoad(adData);
            interstitialAd.loadAd(AdRequestHelper.getAdRequest());
        } catch (Exception e) {
            DLog.e("AdMobInterstitial loadAd error", e);
        }
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    /** Without a loaded ad nothing is shown and no callback follows. */
    @Override
    public void show(String page) {
        super.show(page);
        // ready is cleared whether or not an ad is shown; the check below asks the SDK instead, so
        // clearing the flag does not block this show.
        ready = false;
        if (isReady()) {
            interstitialAd.show();
        }
    }

    @Override
    public String getName() {
        return "admob";
    }
}
