/*
 * Loads interstitial slots through adapters whose ad id packs several fields joined by
 * underscores, and checks which id shapes load and which fail. load builds a fresh adapter for
 * each case, so no state carries between ids, and returns what its listener heard once the main
 * looper is idle.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad;

import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.ad.chartboost.ChartBoostInterstitial;
import com.my.mansion.puzzle.match.design.home.nads.ad.inmobi.InMoBiAdInterstitial;
import com.my.mansion.puzzle.match.design.home.nads.ad.vungle.VungleInterstitial;
import com.my.mansion.puzzle.match.design.home.nads.listener.AdsListener;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** How the adapters that split their ad id read it: a well-formed id loads, a malformed one fails. */
@RunWith(RobolectricTestRunner.class)
public class AdIdRulesTest {
    private static String load(Supplier<AdAdapter> adapter, String name, String adId) {
        // Stays "nothing" if neither callback runs before the looper is idle, so a silent adapter
        // is told apart from a failing one.
        String[] result = {"nothing"};
        AdAdapter a = adapter.get();
        a.setAdsListener(new AdsListener() {
            @Override
            public void onAdLoadSucceeded(AdBase ad) {
                result[0] = "loaded";
            }

            @Override
            public void onAdError(AdBase ad, String msg, Exception e) {
                result[0] = "error";
            }
        });
        AdsData slot = new AdsData(name, "interstitial");
        slot.adId = adId;
        a.loadAd(slot);
        shadowOf(getMainLooper()).idle();
        return result[0];
    }

    @Test
    public void inmobiTakesAnAccountAndANumericPlacement() {
        // The part after the underscore must be numeric: a word there, or no underscore at all,
        // fails.
        assertEquals("loaded", load(InMoBiAdInterstitial::new, "inmobi", "4028cb8b_1471550843415"));
        assertEquals("error", load(InMoBiAdInterstitial::new, "inmobi", "4028cb8b_placement"));
        assertEquals("error", load(InMoBiAdInterstitial::new, "inmobi", "4028cb8b"));
    }

    @Test
    public void chartboostTakesAppSignatureAndLocation() {
        // All three fields, app, signature and location, are needed; two fail.
        assertEquals("loaded", load(ChartBoostInterstitial::new, "chartboost", "5f2b0c1a_9d8e7f6a_Level_End"));
        assertEquals("error", load(ChartBoostInterstitial::new, "chartboost", "5f2b0c1a_9d8e7f6a"));
    }

    @Test
    public void vungleSplitsTheAppFromThePlacementAtTheFirstUnderscore() {
        // "5e1f00aa_LEVEL_END-1" splits into app 5e1f00aa and placement LEVEL_END-1, so the
        // placement keeps its own underscores; an id with no underscore fails.
        assertEquals("loaded", load(VungleInterstitial::new, "vungle", "5e1f00aa_LEVEL_END-1"));
        assertEquals("error", load(VungleInterstitial::new, "vungle", "5e1f00aa"));
    }
}
