/*
 * Shows an interstitial through NGAdsAgent on the shared setup and drives the dialog that it
 * opens. Clicking the action and then the close button must log shown, clicked and closed for the
 * adnative slot, in that order, as the first events. A fresh load of the same slot must follow
 * somewhere after those three.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.app.Dialog;

import com.my.mansion.puzzle.match.design.home.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InterstitialTest extends NGAdsStart {
    @Test
    public void theBestReadySlotShowsAndTheNextLoads() {
        assertTrue(NGAdsAgent.hasInterstitial("main"));
        int from = events.size();
        NGAdsAgent.showInterstitial("main");
        shadowOf(getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.mansionpuzzle_adAction).performClick();
        ad.findViewById(R.id.mansionpuzzle_closeBtn).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(asList("shown adnative interstitial", "clicked adnative interstitial", "closed adnative interstitial"),
                since(from).subList(0, 3));
        assertTrue(since(from + 3).contains("loaded adnative interstitial"));
    }
}
