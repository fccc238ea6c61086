/*
 * Writes a debug log line for an ad. It gives a detailed line when the ad is an AdsData and a
 * short name/type/id line when it is not.
 */
package com.my.mansion.puzzle.match.design.home.nads.util;

import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsData;

public class NGLog {
    public static void d(String pre, AdBase adData) {
        try {
            // A non-AdsData argument throws ClassCastException here, which sends the call to the
            // short log line in the catch block. A null current_impressions does the same.
            AdsData adsData = (AdsData)adData;
            if (DLog.isDebug()) {
                DLog.d(pre + adsData.name + "_" + adsData.type + "_" + adsData.adId +
                        " -priority: " + adsData.current_priority + " -score: " + adsData.score +
                        "_max_impressions: " + adsData.current_impressions.max_impressions +
                        "_had_impressions: " + adsData.current_impressions.had_impressions);
            }
        } catch (Exception e) {
            if (DLog.isDebug()) DLog.d(pre + adData.name + "_" + adData.type + "_" + adData.adId);
        }
    }
}
