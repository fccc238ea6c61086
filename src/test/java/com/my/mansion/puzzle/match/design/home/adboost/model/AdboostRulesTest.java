/*
 * Exercises the adboost model rules on configurations written straight into AppStart.cache under
 * last_app_cfg, with no shared start. The cases are campaign pools by ad type and rotation within
 * a pool, a push loaded from a configuration that has only a push section, weight parsing in
 * ConditionStyle, and a webview action that turns into an AdActivity intent for the browser view
 * type.
 */
package com.my.mansion.puzzle.match.design.home.adboost.model;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.fineboost.core.plugin.AppStart;
import com.my.mansion.puzzle.match.design.home.R;
import com.my.mansion.puzzle.match.design.home.adboost.AdActivity;
import com.my.mansion.puzzle.match.design.home.adboost.InterstitialAd;
import com.my.mansion.puzzle.match.design.home.adboost.SelfConstant;
import com.my.mansion.puzzle.match.design.home.adboost.utils.ActionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdboostRulesTest {
    /**
     * A is icon and offer with an install task, B is icon and interstitial only when level>=5, and
     * C is icon and offer with a follow task; C's adtype has a space after the comma, and the
     * tests still expect C in both pools.
     */
    private static final String CONFIG = "{\"campaign\": ["
            + "{\"adtype\": \"icon,offer\", \"title\": \"A\", \"tasktype\": \"install\", \"pkgname\": \"a\"},"
            + "{\"adtype\": \"icon,interstitial\", \"title\": \"B\", \"condition\": \"level>=5\"},"
            + "{\"adtype\": \"icon, offer\", \"title\": \"C\", \"tasktype\": \"follow\", \"feature\": \"facebook\"}]}";

    @Test
    public void campaignsFillThePoolsOfTheirTypesAndRotateAmongThoseWhoseConditionHolds() {
        AppStart.cache.put("last_app_cfg", CONFIG);
        Campaign.initFromJson();
        // B's condition does not hold here, so rotation through the icon pool skips it and
        // alternates A, C, A.
        assertEquals("A", DataAdapter.getNextSelfAdData("icon").title);
        assertEquals("C", DataAdapter.getNextSelfAdData("icon").title);
        assertEquals("A", DataAdapter.getNextSelfAdData("icon").title);
        // The returned data carries the pool's type, icon, even though A was configured as
        // icon,offer.
        assertEquals("icon", DataAdapter.getNextSelfAdData("icon").adtype);
        // Offer index 0 holds two entries, and index 1 starts with the follow campaign C.
        assertEquals(2, DataAdapter.getOffer(0).size());
        assertEquals("C", DataAdapter.getOffer(1).get(0).title);
        assertTrue(DataAdapter.hasSelfAd("icon", null));
        assertNull(DataAdapter.getNextSelfAdData("banner"));
        // B is the only interstitial campaign and its condition fails, so level_end has none.
        assertFalse(InterstitialAd.hasInterstitial("level_end"));
    }

    @Test
    public void aConfigurationWithoutAdtypeCtrlStillLoadsItsPush() {
        // The last push time is set to now; with interval 0, the push is still expected to be
        // available.
        AppStart.cache.putLong(SelfConstant.APP_LAST_PUSH_TIME, System.currentTimeMillis() / 1000);
        AppStart.cache.put("last_app_cfg", "{\"push\": {\"interval\": 0, \"campaign\": [{\"title\": \"P\", \"pkgname\": \"p\"}]}}");
        AdConfig.initFromJson();
        assertTrue(Push.getInstance().hasPush());
    }

    @Test
    public void styleTemplatesComeHighestWeightFirstAndMalformedOnesAreLeftOut() {
        ConditionStyle style = new ConditionStyle();
        // Of these four entries, bad:x has a non-numeric weight and p_i_3 has no weight at all;
        // three entries are kept, ordered by weight, with p_i_1 (70) first and p_i_2 (20) second.
        style.weight = "p_i_2:20, p_i_1:70,bad:x,p_i_3";
        assertEquals("p_i_1", style.getTemplateNumber());
        assertEquals(3, style.getTemplateList().size());
        assertEquals("p_i_2", style.getTemplateList().get(1).name);
        // A null weight gives an empty template number instead of throwing.
        style.weight = null;
        assertEquals("", style.getTemplateNumber());
    }

    @Test
    public void webviewActionOpensThePageItNames() {
        SelfAdData ad = new SelfAdData();
        ad.tasktype = "install";
        ad.action = "webview";
        ad.weburl = "https://example.com/news";
        // An install task with the webview action resolves to an intent for the BROWSER view type,
        // and the page it opens loads weburl into its WebView.
        Intent intent = ActionUtils.getIntent(AppStart.mApp, ad);
        assertEquals(AdActivity.BROWSER, intent.getIntExtra("view_type", -1));
        Activity page = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.mansionpuzzle_webView);
        assertEquals("https://example.com/news", shadowOf(webView).getLastLoadedUrl());
    }
}
