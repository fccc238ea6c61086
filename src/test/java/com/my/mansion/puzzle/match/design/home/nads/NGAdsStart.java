/*
 * Shared Robolectric base for the NGAdsAgent tests. start builds a set-up activity and installs a
 * listener that appends to events. It then enables the version, stores age_policy as false and
 * shows the policy, and calls onResume and idles, so work posted by these calls has run before a
 * test begins. since gives the events after a remembered index.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.app.Activity;

import com.fineboost.core.plugin.AppStart;
import com.my.mansion.puzzle.match.design.home.AdListener;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game's start for the NGAdsAgent jobs (the age policy answered before), and what their tests
 * share: the game's AdListener records "<event> <network> <type>".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class NGAdsStart {
    protected ActivityController<Activity> game;
    protected Activity activity;
    /**
     * Grows through the whole test; subclasses note events.size() before an action and call since
     * with it afterwards.
     */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void start() {
        game = Robolectric.buildActivity(Activity.class).setup();
        activity = game.get();
        NGAdsAgent.setAdListener(new AdListener() {
            @Override
            public void onAdLoadSucceeded(AdBase ad) {
                events.add("loaded " + ad.name + " " + ad.type);
            }

            @Override
            public void onAdNoFound(AdBase ad) {
                // No-fill entries carry only the type, without a network name.
                events.add("nofound " + ad.type);
            }

            @Override
            public void onAdError(AdBase ad, String status_code, Exception e) {
                events.add("error " + ad.name + " " + ad.type);
            }

            @Override
            public void onAdShow(AdBase ad) {
                events.add("shown " + ad.name + " " + ad.type);
            }

            @Override
            public void onAdClicked(AdBase ad) {
                events.add("clicked " + ad.name + " " + ad.type);
            }

            @Override
            public void onRewarded(AdBase ad) {
                events.add("rewarded " + ad.name + " " + ad.type);
            }

            @Override
            public void onAdClosed(AdBase ad) {
                events.add("closed " + ad.name + " " + ad.type);
            }
        });
        NGAdsAgent.setVersionEnable(true);
        AppStart.cache.putBoolean("age_policy", false);
        NGAdsAgent.showAgePolicy(activity);
        NGAdsAgent.onResume(activity);
        shadowOf(getMainLooper()).idle();
    }

    protected List<String> since(int from) {
        // subList returns a live view, not a copy, so it sees later events. A structural change to
        // events makes an old view unusable, which is why tests call since again after each
        // action.
        return events.subList(from, events.size());
    }
}
