/*
 * Parses the ads section of the cached app configuration into a singleton that the selectors and
 * helpers read: sorted slot lists by type, a lookup of slots by network and id, and the condition,
 * frequency, block and video-or-task lists. initFromJson replaces every collection before parsing,
 * so a reparse never keeps stale slots. The static ad_timeout and banner_style keep their last
 * values when the new configuration lacks them or does not parse. A failure part way through
 * leaves whatever was parsed before it.
 */
package com.my.mansion.puzzle.match.design.home.nads.service;

import android.util.SparseArray;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.utils.ConditionUtils;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.model.AdCondition;
import com.my.mansion.puzzle.match.design.home.nads.model.AdMaxImpressions;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsData;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsSort;
import com.my.mansion.puzzle.match.design.home.nads.model.FrequencyCondition;
import com.my.mansion.puzzle.match.design.home.nads.model.Priority;
import com.my.mansion.puzzle.match.design.home.nads.util.AdImpressionsUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 广告配置：应用配置（AppStart.cache "last_app_cfg"）的 "ads" 部分，格式见 README。
 * 配置缺失或有误时，服务为空，不出错。
 */
public class AdConfigService {
    private static final AdConfigService instance = new AdConfigService();

    /** Seconds a loaded ad stays valid. */
    public static int ad_timeout = 3600;
    /** 0: a 320x50 banner; 1: full width (adtype_ctrl.banner_style, as AdConfig reads it). */
    public static int banner_style;

    /** The ad slots by type.hashCode(), best first (AdsSort). */
    public SparseArray<ArrayList<AdsData>> allAdDatas = new SparseArray<>();
    /** A slot by (name + id).hashCode() and (name + id + type).hashCode(), id being the part of adId after its first "_". */
    public SparseArray<AdBase> adDatas_AdIds = new SparseArray<>();
    public String unityGameId = "";
    public String ironsourceAppKey = "";
    public String touTiaoAppId = "";

    public List<AdCondition> adShowConditionList = new ArrayList<>();
    public List<AdCondition> adMutexConditionList = new ArrayList<>();
    public List<FrequencyCondition> adFrequencyConditionList = new ArrayList<>();
    public List<String> adInitValueList = new ArrayList<>();
    public ArrayList<String> adLoadValueList = new ArrayList<>();
    /**
     * Maps a placement to a code; read only through hasVideoOrTask.
     */
    private Map<String, Integer> videoOrTask = new HashMap<>();

    /** Shows per name_type, their last time, and the frequency counters AdFrequencyHelper keeps. */
    public Map<String, Long> adLastShowTimeMap = new HashMap<>();
    /**
     * Not reset by initFromJson, so these counts survive a reparse.
     */
    public SparseArray<Integer> showStartMap = new SparseArray<>();
    public SparseArray<Integer> showFrequencyMap = new SparseArray<>();

    /**
     * Set from the ads section (startpos defaults to 0, isbefore to true) and left unchanged when
     * that section is absent.
     */
    public int startpos;
    public boolean isBefore = true;

    public static AdConfigService getInstance() {
        return instance;
    }

    private AdConfigService() {
    }

    /** Reads the configuration anew; what it lacks or cannot parse stays empty. */
    public void initFromJson() {
        // Fresh collections rather than clear(), so a list a caller still holds keeps the old
        // contents instead of changing under it.
        allAdDatas = new SparseArray<>();
        adDatas_AdIds = new SparseArray<>();
        adShowConditionList = new ArrayList<>();
        adMutexConditionList = new ArrayList<>();
        adFrequencyConditionList = new ArrayList<>();
        adInitValueList = new ArrayList<>();
        adLoadValueList = new ArrayList<>();
        videoOrTask = new HashMap<>();
        try {
            // Text that is not a JSON object throws here and lands in the catch, which leaves
            // every collection empty.
            JSONObject cfg = new JSONObject(AppStart.cache.getString("last_app_cfg"));
            JSONObject ctrl = cfg.optJSONObject("adtype_ctrl");
            // Only an explicit 1 selects the full-width style; a missing control block or any
            // other value gives 0.
            banner_style = ctrl != null && ctrl.optInt("banner_style") == 1 ? 1 : 0;
            JSONObject ads = cfg.optJSONObject("ads");
            if (ads == null) {
                return;
            }
            // Falls back to the current value, so a configuration without ad_timeout keeps the
            // last one (3600 at first).
            ad_timeout = ads.optInt("ad_timeout", ad_timeout);
            startpos = ads.optInt("startpos");
            isBefore = ads.optBoolean("isbefore", true);
            unityGameId = ads.optString("unity_game_id");
            ironsourceAppKey = ads.optString("ironsource_app_key");
            touTiaoAppId = ads.optString("toutiao_app_id");
            parseSlots(ads.optJSONObject("slots"));
            parseConditions(ads.optJSONArray("show_condition"), adShowConditionList);
            parseConditions(ads.optJSONArray("mutex"), adMutexConditionList);
            JSONArray frequency = ads.optJSONArray("frequency");
            for (int i = 0; frequency != null && i < frequency.length(); i++) {
                JSONObject obj = frequency.getJSONObject(i);
                FrequencyCondition fc = new FrequencyCondition();
                fc.expression = obj.optString("condition");
                fc.ad_gap = obj.optInt("ad_gap", fc.ad_gap);
                adFrequencyConditionList.add(fc);
            }
            parseStrings(ads.optJSONArray("init_block"), adInitValueList);
            parseStrings(ads.optJSONArray("load_block"), adLoadValueList);
            JSONObject vt = ads.optJSONObject("video_or_task");
            // getInt throws for a value that is not a number. This is the last step, so everything
            // parsed earlier stays.
            for (Iterator<String> keys = vt == null ? null : vt.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                videoOrTask.put(key, vt.getInt(key));
            }
        } catch (Exception e) {
            DLog.e("ad configuration not parsed", e);
        }
    }

    /**
     * Each slot type maps to an array of slot objects. A missing name or an entry that is not an
     * object throws out to initFromJson, which then skips every later section.
     */
    private void parseSlots(JSONObject slots) throws Exception {
        for (Iterator<String> types = slots == null ? null : slots.keys(); types != null && types.hasNext(); ) {
            String type = types.next();
            JSONArray arr = slots.getJSONArray(type);
            ArrayList<AdsData> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                AdsData ad = new AdsData(obj.getString("name"), type);
                ad.adId = obj.optString("adid");
                ad.score = obj.optDouble("score", 0);
                ad.condition = obj.optString("condition");
                JSONArray priorities = obj.optJSONArray("priority");
                if (priorities == null) {
                    // Without a priority array, a single entry with no condition is built from the
                    // plain priority number, which defaults to 1.
                    priorities = new JSONArray().put(new JSONObject().put("value", obj.optInt("priority", 1)));
                }
                for (int j = 0; j < priorities.length(); j++) {
                    Priority p = new Priority();
                    p.condition = priorities.getJSONObject(j).optString("condition");
                    p.value = priorities.getJSONObject(j).optInt("value", 1);
                    ad.priorityList.add(p);
                }
                // Resolved once, at parse time; a condition that changes later does not move the
                // slot until the next reparse.
                ad.current_priority = currentPriority(ad);
                AdMaxImpressions max = new AdMaxImpressions();
                max.expression = "";
                max.priority = 1;
                max.max_impressions = obj.optInt("max_impressions", max.max_impressions);
                ad.maxImpressionsList.add(max);
                // Each slot gets one impression cap with an empty expression. current_impressions
                // points at it and is set before setHadImpressions runs.
                ad.current_impressions = max;
                AdImpressionsUtil.setHadImpressions(ad);
                list.add(ad);
                // Unlike VungleSDK, this splits at every underscore and takes only the second
                // piece: adId "app_pl_1" gives id "pl", and an id without an underscore is used
                // whole. With name "vungle" and type "video" the keys are the hashes of "vunglepl"
                // and "vungleplvideo".
                String[] parts = ad.adId.split("_");
                String id = parts.length >= 2 ? parts[1] : ad.adId;
                adDatas_AdIds.put((ad.name + id).hashCode(), ad);
                adDatas_AdIds.put((ad.name + id + type).hashCode(), ad);
            }
            // Sorted after all entries are read. The id lookup above holds the same objects, so
            // sorting does not affect it.
            Collections.sort(list, new AdsSort());
            allAdDatas.put(type.hashCode(), list);
        }
    }

    /** The value of the first priority whose condition holds, else 1. */
    private static int currentPriority(AdsData ad) {
        for (Priority p : ad.priorityList) {
            // Stops at the first entry that holds, so list order decides: with entries valued 5
            // then 2, 5 wins when both hold, and 1 is returned when none does.
            if (ConditionUtils.app(p.condition, ad.type, null, null)) {
                return p.value;
            }
        }
        return 1;
    }

    private static void parseConditions(JSONArray arr, List<AdCondition> out) throws Exception {
        for (int i = 0; arr != null && i < arr.length(); i++) {
            AdCondition c = new AdCondition();
            c.expression = arr.getJSONObject(i).optString("condition");
            c.value = arr.getJSONObject(i).optString("value");
            out.add(c);
        }
    }

    private static void parseStrings(JSONArray arr, List<String> out) {
        for (int i = 0; arr != null && i < arr.length(); i++) {
            // optString gives a non-string entry in its text form and a missing one as an empty
            // string.
            out.add(arr.optString(i));
        }
    }

    /** The values of the conditions that hold for the placement and type. */
    public ArrayList<String> getAdConditionVaules(List<AdCondition> list, String placement, String type) {
        ArrayList<String> values = new ArrayList<>();
        for (AdCondition c : list) {
            // Keeps configuration order and duplicates, so two holding conditions with the same
            // value add it twice.
            if (ConditionUtils.app(c.expression, type, placement, null)) {
                values.add(c.value);
            }
        }
        return values;
    }

    /** The configured code of the placement ("video_or_task"), else its "default", else 0. */
    public int hasVideoOrTask(String placement) {
        // containsKey is checked first so that an explicit entry wins over default. With main 1
        // and default 2, main gives 1 and shop gives 2; with neither entry the result is 0.
        Integer code = videoOrTask.containsKey(placement) ? videoOrTask.get(placement) : videoOrTask.get("default");
        return code == null ? 0 : code;
    }
}
