/*
 * Checks the three self-served ad formats against one recording AdListener. Each callback appends
 * a short word to events, and each test compares the whole ordered list, so a missing, extra or
 * reordered callback fails. The interstitial is shown inside the AdActivity that show starts. The
 * banner and native views are loaded, attached to the activity's content view and clicked in
 * place.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

import android.view.View;
import android.view.ViewGroup;

import com.my.mansion.puzzle.match.design.home.R;
import com.my.mansion.puzzle.match.design.home.adboost.listener.AdListener;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelfAdViewsTest extends SelfAgentStart {
    /**
     * JUnit builds a new test instance for each test method, so the list starts empty in every
     * test.
     */
    private final List<String> events = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        @Override
        public void onAdError(String desc) {
            events.add("error " + desc);
        }

        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdShow() {
            events.add("shown");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }
    };

    @Test
    public void interstitialShowsInAdActivityAndReportsShownClickedClosed() {
        InterstitialAd.getInstance().setAdListener(listener);
        InterstitialAd.getInstance().loadAd();
        assertTrue(InterstitialAd.hasInterstitial("main"));
        InterstitialAd.getInstance().show("main");
        // Builds the activity from the intent that show started and asserts that it carries the
        // interstitial view type.
        ActivityController<AdActivity> page = openController(AdActivity.INTERSTITAL);
        // Runs posted main-looper work so the shown event is recorded before the click.
        shadowOf(getMainLooper()).idle();
        page.get().findViewById(R.id.mansionpuzzle_yesBtn).performClick();
        // Taking the activity through pause, stop and destroy is what ends the ad, and closed is
        // expected last; the idle that follows flushes callbacks posted during teardown.
        page.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
        assertEquals(asList("loaded", "shown", "clicked", "closed"), events);
    }

    @Test
    public void bannerLoadsIntoItsViewAndReportsItsClick() {
        BannerAdView banner = new BannerAdView(activity);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdListener(listener);
        banner.loadAd();
        shadowOf(getMainLooper()).idle();
        assertTrue(banner.isReady());
        banner.showAd();
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(banner);
        banner.findViewById(R.id.mansionpuzzle_adAction).performClick();
        // Unlike the native ad, the banner is expected to report no shown event, even after showAd
        // and being attached.
        assertEquals(asList("loaded", "clicked"), events);
    }

    @Test
    public void nativeLoadsShowsWhenVisibleAndReportsItsClick() {
        NativeAdView ad = new NativeAdView(activity);
        ad.setAdListener(listener);
        ad.loadAd();
        shadowOf(getMainLooper()).idle();
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(ad);
        ad.showAd();
        // Simulates the window becoming visible; for the native ad, shown is expected between
        // loaded and clicked.
        ad.dispatchWindowVisibilityChanged(View.VISIBLE);
        ad.findViewById(R.id.mansionpuzzle_adAction).performClick();
        assertEquals(asList("loaded", "shown", "clicked"), events);
    }
}
