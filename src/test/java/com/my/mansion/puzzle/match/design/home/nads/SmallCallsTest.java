/*
 * Runs several small NGAdsAgent calls in one pass: no toast at start, the time callback, the
 * back-press gate around an interstitial, and the loads that a Facebook banner load and an ad
 * reset start.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import com.my.mansion.puzzle.match.design.home.YFTimeCallBack;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SmallCallsTest extends NGAdsStart {
    @Test
    public void timeBackPressFacebookBannerResetAndNoVersionToast() {
        assertNull(ShadowToast.getTextOfLatestToast());
        long[] time = {0};
        NGAdsAgent.getTime((YFTimeCallBack) t -> time[0] = t);
        shadowOf(getMainLooper()).idle();
        // Only asks that the reported time be within a minute of the device clock.
        assertTrue(Math.abs(System.currentTimeMillis() - time[0]) < 60_000);

        assertTrue(NGAdsAgent.canBackPressed());
        NGAdsAgent.showInterstitial("main");
        shadowOf(getMainLooper()).idle();
        assertFalse(NGAdsAgent.canBackPressed());

        // Marks where the events log stands so only what follows is checked.
        int from = events.size();
        NGAdsAgent.loadFbBanner();
        NGAdsAgent.resetAd();
        shadowOf(getMainLooper()).idle();
        assertTrue(since(from).contains("loaded facebook banner"));
        assertTrue(since(from).contains("loaded unityads video"));
    }
}
