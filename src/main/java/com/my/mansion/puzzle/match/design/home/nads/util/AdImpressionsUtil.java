/*
 * Stores per-unit impression counts in AppStart.cache under keys that include today's date. A new
 * day therefore starts from a fresh key.
 */
package com.my.mansion.puzzle.match.design.home.nads.util;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsData;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdImpressionsUtil {

    /**
     * This formatter gives the eight-digit day part of the key.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyyMMdd");

    /**
     * 保存广告显示数量至缓存
     */
    public static void save(AdsData adData) {
        if (AppStart.cache != null) {
            String key = buildKey(adData);
            AppStart.cache.putInt(key, adData.current_impressions.had_impressions);
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdImpressionsUtil_save_" + key + "___" + adData.current_impressions.had_impressions);
            }
        }
    }

    /**
     * 从缓存设置广告显示数量
     */
    public static void setHadImpressions(AdsData adData) {
        if (AppStart.cache != null) {
            String key = buildKey(adData);
            adData.current_impressions.had_impressions = AppStart.cache.getInt(key, 0);
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdImpressionsUtil_setHadImpressions_" + key + "____" + adData.current_impressions.had_impressions);
            }
        }
    }

    /**
     * The key is built as type_name_adId_ followed by the formatted day, so the same unit gets a
     * separate counter for each date.
     */
    private static String buildKey(AdsData adData) {
        return adData.type + "_" + adData.name
                + "_" + adData.adId + "_" + dateFormat.format(new Date());
    }
}
