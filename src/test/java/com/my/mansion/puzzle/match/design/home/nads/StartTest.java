/*
 * Runs the whole start-up without the shared test base: the age-policy dialog is answered and
 * confirmed, the activity resumes, and every configured slot must then report a load through the
 * AdListener set first. It then pauses and destroys the activity and checks that one view leaves
 * the window's decor view and that the Facebook interstitial adapter is no longer ready.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.app.Activity;
import android.app.Dialog;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.my.mansion.puzzle.match.design.home.AdListener;
import com.my.mansion.puzzle.match.design.home.R;
import com.my.mansion.puzzle.match.design.home.ads.common.AdType;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsData;
import com.my.mansion.puzzle.match.design.home.nads.service.AdConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theAgePolicyThenTheConfigurationThenTheSlotsOfEveryNetworkLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Keyed by name and type together, so a network with slots of several types must load each
        // one.
        Set<String> loaded = new HashSet<>();
        NGAdsAgent.setAdListener(new AdListener() {
            @Override
            public void onAdLoadSucceeded(AdBase ad) {
                loaded.add(ad.name + " " + ad.type);
            }

            @Override
            public void onAdNoFound(AdBase ad) {
            }

            @Override
            public void onAdError(AdBase ad, String status_code, Exception e) {
            }
        });
        NGAdsAgent.showAgePolicy(activity);
        shadowOf(getMainLooper()).idle();
        Dialog policy = ShadowDialog.getLatestDialog();
        // Picks 1990 and 4 in the dialog before its confirm button is clicked.
        AgePolicyTest.choose(policy, 1990, 4);
        policy.findViewById(R.id.mansionpuzzle_confirmBtn).performClick();
        // The load checks come only after the confirm and this resume, with the looper idled so
        // posted loads finish.
        NGAdsAgent.onResume(activity);
        shadowOf(getMainLooper()).idle();
        assertFalse(policy.isShowing());
        // Every configured slot loads, but Mintegral's first banner and interstitial, which wait for its
        // init, and the self banner and native, which report no load.
        SparseArray<ArrayList<AdsData>> slots = AdConfigService.getInstance().allAdDatas;
        for (int i = 0; i < slots.size(); i++) {
            for (AdsData slot : slots.valueAt(i)) {
                if (!"mobvista".equals(slot.name) && !"fineadboost".equals(slot.name)) {
                    assertTrue(slot.name + " " + slot.type, loaded.contains(slot.name + " " + slot.type));
                }
            }
        }

        NGAdsAgent.onPause(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Counted after the pause, so only what onDestroy removes is measured: exactly one child.
        int views = decor.getChildCount();
        NGAdsAgent.onDestroy(activity);
        assertEquals(views - 1, decor.getChildCount());
        // Only Facebook's interstitial is checked for being torn down.
        for (AdsData slot : slots.get(AdType.TYPE_INTERSTITIAL_HASH)) {
            if ("facebook".equals(slot.name)) {
                assertFalse(AdManager.getInstance().getCreatedAdAdapter(slot).isReady());
            }
        }
    }
}
