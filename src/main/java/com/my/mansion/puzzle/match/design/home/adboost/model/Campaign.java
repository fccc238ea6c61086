/*
 * Turns the campaign JSON of the app configuration into SelfAdData objects and hands them to
 * DataAdapter's static pools and native entry list. initFromJson makes one copy of each campaign
 * per ad type. initPushSelfData fills the "push" pool, and initSelfNativeData groups campaigns by
 * entry. All parsing goes through parse, which uses reflection: fill copies each public instance
 * field whose name is a JSON key, and value converts that JSON value by the field's type,
 * recursing into nested objects and lists.
 */
package com.my.mansion.puzzle.match.design.home.adboost.model;

import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析配置中的推广活动。一个活动是一个 SelfAdData 的 JSON（同名字段，img、video、market 为子对象），
 * 另有 "adtype"：它投放的广告类型（逗号分隔），"entry"：它所属的自运营流量入口（逗号分隔）。
 */
public class Campaign {

    /** Rebuilds the ad pools from the cached configuration's "campaign"; the push pool stays. */
    public static void initFromJson() {
        // Built aside and assigned only at the end, so DataAdapter keeps serving the old map until
        // the new one is complete.
        Map<String, List<SelfAdData>> pools = new HashMap<>();
        try {
            // A cached config that fails to parse throws here, and the catch below then leaves
            // every pool except push empty.
            JSONArray arr = new JSONObject(AppStart.cache.getString("last_app_cfg")).optJSONArray("campaign");
            for (int i = 0; arr != null && i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                SelfAdData ad = parse(obj);
                // Images are cached once per campaign, before the campaign is copied for each
                // type.
                ad.cacheImage();
                // Example: adtype " interstitial, banner" yields two copies with adtype
                // "interstitial" and "banner"; blank pieces are skipped.
                for (String type : obj.optString("adtype").split(",")) {
                    if (!TextUtils.isEmpty(type.trim())) {
                        SelfAdData copy = (SelfAdData) ad.clone();
                        copy.adtype = type.trim();
                        if (!pools.containsKey(copy.adtype)) {
                            pools.put(copy.adtype, new ArrayList<>());
                        }
                        pools.get(copy.adtype).add(copy);
                    }
                }
            }
        } catch (Exception e) {
            // One failing campaign ends the loop: the pools keep the campaigns parsed before it
            // and lose the rest.
            DLog.e("campaign parse error", e);
        }
        // The push pool comes from initPushSelfData, not from "campaign", so without this
        // carry-over a config reload would empty it.
        if (DataAdapter.pools.containsKey("push")) {
            pools.put("push", DataAdapter.pools.get("push"));
        }
        DataAdapter.pools = pools;
    }

    /**
     * Replaces the "push" pool. Unlike initFromJson, a campaign that fails to parse is skipped
     * alone and the others are kept; a null arr gives an empty pool.
     */
    public static void initPushSelfData(JSONArray arr) {
        List<SelfAdData> push = new ArrayList<>();
        for (int i = 0; arr != null && i < arr.length(); i++) {
            try {
                SelfAdData ad = parse(arr.getJSONObject(i));
                ad.adtype = "push";
                push.add(ad);
            } catch (Exception e) {
                DLog.e("push campaign parse error", e);
            }
        }
        DataAdapter.pools.put("push", push);
    }

    /** The campaigns that name entries, grouped by entry. */
    public static void initSelfNativeData(JSONArray arr) {
        Map<String, SelfNativeData> entries = new HashMap<>();
        for (int i = 0; arr != null && i < arr.length(); i++) {
            try {
                JSONObject obj = arr.getJSONObject(i);
                // Example: entry "home,shop" adds the campaign to both "home" and "shop"; a
                // campaign without entry is added nowhere.
                for (String entry : obj.optString("entry").split(",")) {
                    if (TextUtils.isEmpty(entry.trim())) {
                        continue;
                    }
                    SelfNativeData data = entries.get(entry.trim());
                    if (data == null) {
                        data = new SelfNativeData();
                        data.entry = entry.trim();
                        data.contents = new ArrayList<>();
                        entries.put(data.entry, data);
                    }
                    // Parsed anew for every entry, so each entry holds its own SelfAdData object.
                    SelfAdData ad = parse(obj);
                    ad.adtype = "selfnative";
                    data.contents.add(ad);
                }
            } catch (Exception e) {
                DLog.e("self native parse error", e);
            }
        }
        // The list order follows the HashMap, not the config.
        DataAdapter.nativeEntries = new ArrayList<>(entries.values());
    }

    private static SelfAdData parse(JSONObject obj) throws Exception {
        SelfAdData ad = (SelfAdData) fill(obj, SelfAdData.class);
        // An explicit iconurl wins; otherwise one is built from icon and the current domain.
        if (TextUtils.isEmpty(ad.iconurl) && !TextUtils.isEmpty(ad.icon)) {
            ad.iconurl = Constant.getUrlResource(Constant.currentDomain, ad.icon);
        }
        return ad;
    }

    /** A new object of the class with the public fields that the JSON names. */
    private static Object fill(JSONObject obj, Class<?> clazz) throws Exception {
        // Needs a no-argument constructor. Public fields, inherited ones included, are filled, and
        // fields absent from the JSON keep their initial values.
        Object target = clazz.getDeclaredConstructor().newInstance();
        for (Field f : clazz.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || !obj.has(f.getName())) {
                continue;
            }
            // The generic type is passed along so that a List field can find its element class.
            f.set(target, value(obj.get(f.getName()), f.getType(), f.getGenericType()));
        }
        return target;
    }

    private static Object value(Object json, Class<?> type, Type generic) throws Exception {
        // Any JSON value fits a String field: the number 5 becomes "5", and JSON null becomes the
        // text "null".
        if (type == String.class) return String.valueOf(json);
        if (type == int.class || type == Integer.class) return ((Number) json).intValue();
        if (type == long.class) return ((Number) json).longValue();
        if (type == String[].class) {
            JSONArray arr = (JSONArray) json;
            String[] items = new String[arr.length()];
            for (int i = 0; i < items.length; i++) items[i] = arr.getString(i);
            return items;
        }
        if (type == List.class) {
            // A field declared List<T> gives T; every array item must be a JSON object.
            Class<?> item = (Class<?>) ((ParameterizedType) generic).getActualTypeArguments()[0];
            JSONArray arr = (JSONArray) json;
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) items.add(fill(arr.getJSONObject(i), item));
            return items;
        }
        return fill((JSONObject) json, type);
    }
}
