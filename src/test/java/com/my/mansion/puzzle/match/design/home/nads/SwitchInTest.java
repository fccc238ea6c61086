/*
 * Simulates a Home key press with the system close-dialogs broadcast carrying reason homekey, with
 * home interstitials switched on. The next resume must show an adnative interstitial recorded
 * against page switchin, and a second pause and resume with no Home press must show none.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.content.Intent;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SwitchInTest extends NGAdsStart {
    @Test
    public void afterAHomePressResumingShowsTheSwitchInInterstitial() {
        NGAdsAgent.setHomeShowInterstitial(true);
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // Idled so the broadcast is delivered before onPause.
        shadowOf(getMainLooper()).idle();
        NGAdsAgent.onPause(activity);
        int from = events.size();
        NGAdsAgent.onResume(activity);
        shadowOf(getMainLooper()).idle();
        assertEquals("shown adnative interstitial", events.get(from));
        assertEquals("switchin", AdManager.getInstance().onShowMap.get("interstitial".hashCode()).page);

        NGAdsAgent.onPause(activity);
        from = events.size();
        NGAdsAgent.onResume(activity);
        shadowOf(getMainLooper()).idle();
        assertFalse(since(from).contains("shown adnative interstitial"));
    }
}
