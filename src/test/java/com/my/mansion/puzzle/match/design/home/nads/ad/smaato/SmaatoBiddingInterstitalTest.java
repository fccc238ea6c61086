/*
 * Checks that a Smaato bidding interstitial whose ad fails after its bid reports an error to its
 * listener and stops counting itself as loading. The test reaches the adapter's eventListener
 * field and calls the failure itself in place of the SDK.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.smaato;

import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.listener.AdsListener;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsData;
import com.smaato.sdk.interstitial.InterstitialRequestError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SmaatoBiddingInterstitalTest {
    @Test
    public void aLoadThatFailsAfterItsBidIsReportedAndEndsTheLoad() {
        String[] result = {"nothing"};
        SmaatoBiddingInterstital smaato = new SmaatoBiddingInterstital();
        smaato.setAdsListener(new AdsListener() {
            @Override
            public void onAdError(AdBase ad, String msg, Exception e) {
                result[0] = "error";
            }
        });
        AdsData slot = new AdsData("smaato", "interstitial");
        slot.adId = "smaato_130626427";
        smaato.loadAd(slot);
        // What the SDK calls when the ad itself fails to load once the bid has come.
        smaato.eventListener.onAdFailedToLoad(new InterstitialRequestError());
        // Asserted with no looper idle in between, so the error must be reported within
        // onAdFailedToLoad itself.
        assertEquals("error", result[0]);
        assertFalse(smaato.loading);
    }
}
