/*
 * Feeds AdConfigService JSON by storing it in the app cache under last_app_cfg and re-running
 * initFromJson. It then checks slot parsing, the empty state left by a missing or broken config,
 * the helpers that read parsed conditions, and how AdCacheManager sorts slots by load state. The
 * service is one shared instance and some values are static, so each load replaces what an earlier
 * one set.
 */
package com.my.mansion.puzzle.match.design.home.nads.service;

import com.fineboost.core.plugin.AppStart;
import com.my.mansion.puzzle.match.design.home.ads.common.AdType;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdConfigServiceTest {
    private final AdConfigService config = AdConfigService.getInstance();

    /**
     * initFromJson is given nothing, so the config reaches it only through this cache entry.
     */
    private void load(String json) {
        AppStart.cache.put("last_app_cfg", json);
        config.initFromJson();
    }

    private static List<String> names(List<AdsData> ads) {
        List<String> names = new ArrayList<>();
        for (AdsData ad : ads) {
            names.add(ad.name);
        }
        return names;
    }

    @Test
    public void slotsParseSortedBestFirstWithBothIdLookups() {
        load("{\"adtype_ctrl\": {\"banner_style\": 1}, \"ads\": {\"ad_timeout\": 600, \"unity_game_id\": \"42\", \"slots\": {"
                + "\"video\": [{\"name\": \"ironsrc\", \"adid\": \"is_7\", \"priority\": 1},"
                + " {\"name\": \"unityads\", \"adid\": \"u_rewarded\", \"priority\": 3},"
                + " {\"name\": \"applovin\", \"adid\": \"z1\", \"priority\": [{\"condition\": \"level>=99\", \"value\": 9}, {\"value\": 2}]}],"
                + "\"banner\": [{\"name\": \"facebook\", \"adid\": \"1_2\", \"max_impressions\": 5}]}}}");
        // Sorted by priority, highest first: unityads 3, applovin 2, ironsrc 1. applovin's
        // level>=99 condition does not hold here, so it takes the entry with no condition, 2.
        assertEquals(asList("unityads", "applovin", "ironsrc"), names(config.allAdDatas.get(AdType.TYPE_VIDEO_HASH)));
        AdsData banner = config.allAdDatas.get(AdType.TYPE_BANNER_HASH).get(0);
        assertEquals(5, banner.current_impressions.max_impressions);
        // Two lookup keys are read: name plus the id's part after the underscore (unityads and
        // u_rewarded give unityadsrewarded), and that plus the type (ironsrc, is_7 and video give
        // ironsrc7video).
        assertEquals("u_rewarded", config.adDatas_AdIds.get("unityadsrewarded".hashCode()).adId);
        assertEquals("is_7", config.adDatas_AdIds.get("ironsrc7video".hashCode()).adId);
        assertEquals("42", config.unityGameId);
        assertEquals(600, AdConfigService.ad_timeout);
        assertEquals(1, AdConfigService.banner_style);
    }

    @Test
    public void aMissingOrMalformedSectionLeavesTheServiceEmpty() {
        load("{\"ads\": {\"slots\": {\"banner\": [{\"name\": \"facebook\", \"adid\": \"1_2\"}]}}}");
        // A config with no ads section clears the slot the line above set, rather than keeping it.
        load("{\"app\": {}}");
        assertEquals(0, config.allAdDatas.size());
        load("not json");
        assertEquals(0, config.allAdDatas.size());
        assertNull(config.adDatas_AdIds.get("facebook2".hashCode()));
        // With no config, video_or_task gives 0 and any ad may show.
        assertEquals(0, config.hasVideoOrTask("shop"));
        assertTrue(AdShowHelper.getInstance().checkShow("main", "video", "facebook"));
    }

    @Test
    public void helpersDecideFromTheParsedConditions() {
        load("{\"ads\": {\"ad_timeout\": 60,"
                + " \"show_condition\": [{\"condition\": \"placement=pause\", \"value\": \"unityads\"}],"
                + " \"init_block\": [\"123\"], \"load_block\": [\"applovin\", \"facebook_9_9\"],"
                + " \"video_or_task\": {\"default\": 1, \"shop\": 2}}}");
        // The condition placement=pause with value unityads blocks unityads only on that page.
        assertFalse(AdShowHelper.getInstance().checkShow("pause", "video", "unityads"));
        assertTrue(AdShowHelper.getInstance().checkShow("main", "video", "unityads"));
        assertFalse(AdInitHelper.getInstance().checkInit("video", "123"));
        assertTrue(AdInitHelper.getInstance().checkInit("video", "456"));
        // A bare name in load_block blocks that network for any id; facebook_9_9 blocks Facebook
        // only for id 9_9, so 1_2 still loads.
        assertFalse(AdLoadHelper.getInstance().checkLoad("video", "applovin", "z1"));
        assertFalse(AdLoadHelper.getInstance().checkLoad("banner", "facebook", "9_9"));
        assertTrue(AdLoadHelper.getInstance().checkLoad("banner", "facebook", "1_2"));
        // A page listed in video_or_task gets its own value; any other gets default, 1.
        assertEquals(2, config.hasVideoOrTask("shop"));
        assertEquals(1, config.hasVideoOrTask("level_end"));

        long now = System.currentTimeMillis();
        // ad_timeout is in seconds: 60 makes a load 61 s old timed out and one 30 s old still
        // good.
        assertTrue(AdTimeOutHelper.getInstance().isAdLoadedTimeOut("video", now - 61_000));
        assertFalse(AdTimeOutHelper.getInstance().isAdLoadedTimeOut("video", now - 30_000));
        config.adLastShowTimeMap.put("facebook_interstitial", now - 10_000);
        // checkGap is true while fewer than the given seconds have passed since the key's last
        // show: 10 s against 30 is true, against 5 false.
        assertTrue(AdFrequencyHelper.getInstance().checkGap(30, "facebook_interstitial"));
        assertFalse(AdFrequencyHelper.getInstance().checkGap(5, "facebook_interstitial"));
    }

    @Test
    public void chooseAdsSortsByCacheState() {
        // Buckets by state, keeping input order: a load time means cached, a start time with no
        // later failure means loading, and a failure, an expired load or no activity at all go to
        // otherAds.
        AdsData cached = new AdsData("a", "banner");
        cached.adLoadedTime = System.currentTimeMillis();
        AdsData loading = new AdsData("b", "banner");
        loading.adStartLoadTime = System.currentTimeMillis();
        AdsData failed = new AdsData("c", "banner");
        failed.adStartLoadTime = 1;
        failed.lastLoadFailedTime = 2;
        AdsData expired = new AdsData("d", "banner");
        // Built from the current ad_timeout, whatever an earlier test left, so this slot is one
        // second past expiry.
        expired.adLoadedTime = System.currentTimeMillis() - (AdConfigService.ad_timeout + 1) * 1000L;
        AdsData fresh = new AdsData("e", "banner");
        ArrayList<AdBase> loadingAds = new ArrayList<>(), cachedAds = new ArrayList<>(), otherAds = new ArrayList<>();
        AdCacheManager.getInstance().chooseAds("banner", new ArrayList<>(asList(cached, loading, failed, expired, fresh)),
                loadingAds, cachedAds, otherAds);
        assertEquals(asList(loading), loadingAds);
        assertEquals(asList(cached), cachedAds);
        assertEquals(asList(failed, expired, fresh), otherAds);
    }
}
