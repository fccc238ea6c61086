/*
 * Checks NGAdsAgent's mediation choices on small configurations of its own, on top of NGAdsStart
 * and its event log. Each configuration is written into last_app_cfg under ads and applied with
 * initData. Tests remember events.size() before acting and read only later events, so the shared
 * setup's events do not count. The cases cover no-fill reporting, priority against per-placement
 * show conditions, reloading an expired slot, per-entry event tokens, AdDelay's weight fallback,
 * banner retries, and a banner hidden while a native ad shows.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fineboost.core.plugin.AppStart;
import com.my.mansion.puzzle.match.design.home.adboost.model.Campaign;
import com.my.mansion.puzzle.match.design.home.ads.common.AdType;
import com.my.mansion.puzzle.match.design.home.nads.manager.BannerManager;
import com.my.mansion.puzzle.match.design.home.nads.model.AdDelay;
import com.my.mansion.puzzle.match.design.home.nads.service.AdConfigService;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.HashMap;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The choices the mediation jobs rest on, on configurations of their own. */
public class AdManagerRulesTest extends NGAdsStart {
    /**
     * Wraps the slot map and the extra rules text, which must be empty or begin with a comma, into
     * one configuration; it then reruns initData and idles so the loads it starts can report
     * before the test goes on.
     */
    private void configure(String slots, String rules) {
        AppStart.cache.put("last_app_cfg", "{\"ads\": {\"slots\": {" + slots + "}" + rules + "}}");
        NGAdsAgent.initData(activity);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void noFillIsReportedOnceEverySlotOfATypeFailed() {
        int from = events.size();
        // Both slots have ids that fail; each slot's error is logged, and a single nofound for the
        // type is expected last.
        configure("\"video\": [{\"name\": \"facebook\", \"adid\": \"bad id\"}, {\"name\": \"applovin\", \"adid\": \"bad zone\"}]", "");
        assertEquals("nofound video", since(from).get(since(from).size() - 1));
        assertTrue(since(from).contains("error applovin video"));
    }

    @Test
    public void theBestReadySlotThatThePageAllowsShows() {
        // The priority-5 slot ranks first, but show_condition names it for placement pause; the
        // pause show is expected from the priority-1 slot, and the main show from the priority-5
        // slot.
        configure("\"video\": [{\"name\": \"unityads\", \"adid\": \"u_rv1\", \"priority\": 5},"
                + " {\"name\": \"applovin\", \"adid\": \"zone7\", \"priority\": 1}]",
                ", \"show_condition\": [{\"condition\": \"placement=pause\", \"value\": \"unityads\"}]");
        int from = events.size();
        NGAdsAgent.showVideo("pause");
        shadowOf(getMainLooper()).idle();
        assertEquals("shown applovin video", since(from).get(0));
        from = events.size();
        NGAdsAgent.showVideo("main");
        shadowOf(getMainLooper()).idle();
        assertEquals("shown unityads video", since(from).get(0));
    }

    @Test
    public void anExpiredSlotLoadsAgainWhenItsTypeIsCachedThenShows() {
        configure("\"interstitial\": [{\"name\": \"facebook\", \"adid\": \"1_2\", \"priority\": 5},"
                + " {\"name\": \"applovin\", \"adid\": \"zone7\", \"priority\": 1}]", ", \"ad_timeout\": 2");
        // Moves the first interstitial slot's load time back by 3000, past the configured
        // ad_timeout of 2. The first show then uses the other slot, its close is followed by a
        // reload of the expired slot, and the second show uses the reloaded slot.
        AdConfigService.getInstance().allAdDatas.get(AdType.TYPE_INTERSTITIAL_HASH).get(0).adLoadedTime -= 3000;
        int from = events.size();
        NGAdsAgent.showInterstitial("main");
        shadowOf(getMainLooper()).idle();
        NGAdsAgent.showInterstitial("main");
        shadowOf(getMainLooper()).idle();
        assertEquals(asList("shown applovin interstitial", "closed applovin interstitial", "loaded facebook interstitial"),
                since(from).subList(0, 3));
        assertTrue(since(from).contains("shown facebook interstitial"));
    }

    @Test
    public void eachAdEventEntryFiresItsTokenForItsOwnFirstIdsOnly() {
        configure("\"interstitial\": [{\"name\": \"facebook\", \"adid\": \"1_1\", \"priority\": 5},"
                + " {\"name\": \"facebook\", \"adid\": \"1_2\", \"priority\": 1}]", "");
        // Entries are separated by semicolons, and each one holds a network, a type, a number, and
        // an event with its token; both entries name the configured network and type.
        AppStart.cache.put("ad_event_collect", "facebook,interstitial,2,show:A;facebook,interstitial,1,show:B");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            NGAdsAgent.showInterstitial("main");
            shadowOf(getMainLooper()).idle();
        } finally {
            System.setOut(stdout);
        }
        // With limit -1, three pieces mean exactly two event lines, one for each token.
        assertEquals(3, out.toString().split("AdjustPla event ", -1).length);
        assertTrue(out.toString().contains("AdjustPla event A") && out.toString().contains("AdjustPla event B"));
    }

    @Test
    public void aWeightOfNoChancesFallsBackToBefore() {
        AdDelay delay = new AdDelay();
        delay.posweightMap = new HashMap<>();
        // A default weight of 0|0 gives no chance to either side, and hasBefore is then expected
        // to be true.
        delay.posweightMap.put("default", "0|0");
        assertTrue(delay.hasBefore("main"));
    }

    @Test
    public void bannerChecksGoOnAfterAReadyBannerGaveNoView() {
        // A single self-served banner slot, whose only campaign requires level>=5.
        AppStart.cache.put("last_app_cfg", "{\"ads\": {\"slots\": {\"banner\": [{\"name\": \"fineadboost\", \"adid\": \"fineadboost\"}]}},"
                + " \"campaign\": [{\"adtype\": \"banner\", \"title\": \"G\", \"pkgname\": \"g\", \"condition\": \"level>=5\"}]}");
        Campaign.initFromJson();
        // Level 5 during initData lets the banner load; level 0 before showBanner means the ready
        // banner gives no view.
        NGAdsAgent.setLevel(5);
        NGAdsAgent.initData(activity);
        shadowOf(getMainLooper()).idle();
        NGAdsAgent.setLevel(0);
        int from = events.size();
        NGAdsAgent.showBanner(activity);
        shadowOf(getMainLooper()).idle();
        NGAdsAgent.setLevel(5);
        // With level 5 again, eleven seconds of looper time let a later banner check show it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Level goes back to 0 so the change does not outlive this test.
        NGAdsAgent.setLevel(0);
        assertTrue(since(from).contains("shown fineadboost banner"));
    }

    @Test
    public void aBannerHiddenForANativeComesBackWhenTheNativeHides() {
        configure("\"banner\": [{\"name\": \"facebook\", \"adid\": \"1_2\"}], \"native\": [{\"name\": \"adnative\","
                + " \"adid\": \"ca-app-pub-1/2\"}]", "");
        NGAdsAgent.showBanner(activity);
        FrameLayout container = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container, 640, 500);
        container.layout(0, 0, 640, 500);
        NGAdsAgent.showNative(container, 1, "main");
        shadowOf(getMainLooper()).idle();
        View banner = BannerManager.getInstance().getBannerView(activity);
        // While the native ad shows, the banner stays attached but INVISIBLE, and hideNative makes
        // it VISIBLE again.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        NGAdsAgent.hideNative();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
