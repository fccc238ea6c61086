package com.my.mansion.puzzle.match.design.home.nads;

import com.fineboost.core.plugin.AppStart;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The choices the mediation jobs rest on, on configurations of their own. */
public class AdManagerRulesTest extends NGAdsStart {
    private void configure(String slots, String rules) {
        AppStart.cache.put("last_app_cfg", "{\"ads\": {\"slots\": {" + slots + "}" + rules + "}}");
        NGAdsAgent.initData(activity);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void noFillIsReportedOnceEverySlotOfATypeFailed() {
        int from = events.size();
        configure("\"video\": [{\"name\": \"facebook\", \"adid\": \"bad id\"}, {\"name\": \"applovin\", \"adid\": \"bad zone\"}]", "");
        assertEquals("nofound video", since(from).get(since(from).size() - 1));
        assertTrue(since(from).contains("error applovin video"));
    }

    @Test
    public void theBestReadySlotThatThePageAllowsShows() {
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
}
