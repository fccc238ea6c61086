package com.my.mansion.puzzle.match.design.home.nads;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.my.mansion.puzzle.match.design.home.AdListener;
import com.my.mansion.puzzle.match.design.home.R;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
    public void theAgePolicyThenTheConfigurationThenSlotsOfSeveralNetworksLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Set<String> loaded = new HashSet<>();
        NGAdsAgent.setAdListener(new AdListener() {
            @Override
            public void onAdLoadSucceeded(AdBase ad) {
                loaded.add(ad.name);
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
        AgePolicyTest.choose(policy, 1990, 4);
        policy.findViewById(R.id.mansionpuzzle_confirmBtn).performClick();
        NGAdsAgent.onResume(activity);
        shadowOf(getMainLooper()).idle();
        assertFalse(policy.isShowing());
        assertTrue(loaded.toString(), loaded.size() >= 10);

        NGAdsAgent.onPause(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int views = decor.getChildCount();
        NGAdsAgent.onDestroy(activity);
        assertEquals(views - 1, decor.getChildCount());
    }
}
