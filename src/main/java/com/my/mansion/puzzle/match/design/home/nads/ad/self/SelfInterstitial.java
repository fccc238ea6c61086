/*
 * Adapts the shared in-house InterstitialAd singleton to the ad framework. The first loadAd
 * attaches a listener that forwards show, close, error, load and click events to adsListener.
 * Every loadAd reports a start and then asks the SDK to load. show records the page, loads again
 * and displays. Both isReady methods start a first load if none has run, and then ask the static
 * InterstitialAd.hasInterstitial.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.self;

import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.adboost.InterstitialAd;
import com.my.mansion.puzzle.match.design.home.adboost.listener.AdListener;
import com.my.mansion.puzzle.match.design.home.nads.ad.InterstitialAdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsData;

public class SelfInterstitial extends InterstitialAdAdapter {
    private InterstitialAd interstitialAd;
    private static SelfInterstitial instance;

    private SelfInterstitial() {
        adData = new AdsData(getName(), "interstitial");
        adData.adId = getName();
    }

    public static SelfInterstitial getInstance() {
        if (instance == null) {
            instance = new SelfInterstitial();
        }
        return instance;
    }

    @Override
    public void loadAd() {
        // Only the first call reports onAdInit and attaches the listener; later calls only start a
        // new load.
        if (interstitialAd == null) {
            adsListener.onAdInit(adData);
            interstitialAd = InterstitialAd.getInstance();
            interstitialAd.setAdListener(createAdListener());
        }
        if (DLog.isDebug()) {
            DLog.d("SelfInterstitial - loadAd()");
        }
        // onAdStartLoad is reported before the SDK load starts, the opposite order from
        // SelfBanner.
        adsListener.onAdStartLoad(adData);
        interstitialAd.loadAd();
    }

    private AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onAdShow() {
                // Loading is cleared only when an ad shows; errors and loads leave it unchanged.
                loading = false;
                adsListener.onAdShow(adData);
            }

            @Override
            public void onAdClosed() {
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onAdError(String message) {
                adsListener.onAdError(adData, message, null);
            }

            @Override
            public void onAdLoaded() {
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdClicked() {
                adsListener.onAdClicked(adData);
            }
        };
    }

    @Override
    public void show(String adPage) {
        // An exception from load or show is only logged, so adsListener gets no error event for
        // it.
        try {
            if (interstitialAd != null) {
                // The page is stored on adData before showing, so later events carry it.
                adData.page = adPage;
                interstitialAd.loadAd();
                interstitialAd.show(adPage);
            }
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    @Override
    public boolean isReady() {
        // Calling isReady can start the first load. The result still comes straight from
        // hasInterstitial(null), so it may be false until that load finishes.
        if (interstitialAd == null) {
            loadAd();
        }
        return InterstitialAd.hasInterstitial(null);
    }

    @Override
    public boolean isReady(String adPage) {
        // Same lazy start as isReady(); here the availability check is for the given page.
        if (interstitialAd == null) {
            loadAd();
        }
        return InterstitialAd.hasInterstitial(adPage);
    }

    @Override
    public String getName() {
        return "fineadboost";
    }
}
