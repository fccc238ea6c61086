/*
 * Reads the sorted slots that AdConfigService stored under type.hashCode() and returns the first
 * whose created adapter passes every check, so configuration order breaks ties. Slots with no
 * created adapter are skipped, not loaded here.
 */
package com.my.mansion.puzzle.match.design.home.nads.service;

import com.fineboost.core.utils.ConditionUtils;
import com.my.mansion.puzzle.match.design.home.nads.AdManager;
import com.my.mansion.puzzle.match.design.home.nads.ad.AdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsData;
import com.my.mansion.puzzle.match.design.home.nads.model.FrequencyCondition;

import java.util.ArrayList;

/**
 * 挑选要展示的广告：按配置顺序（最好的在前），第一个已就绪且未过期、条件成立、此页面可展示、未达展示上限、
 * 不在间隔内、且不与屏上广告互斥的广告位。
 */
public class AdCtrlManager {
    private static final AdCtrlManager instance = new AdCtrlManager();

    public static AdCtrlManager getInstance() {
        return instance;
    }

    private AdCtrlManager() {
    }

    /** The ready adapter to show for the type and page, or null. */
    public AdAdapter getAdAdapter(String type, String page) {
        ArrayList<AdsData> ads = AdConfigService.getInstance().allAdDatas.get(type.hashCode());
        // The mutex check covers only banner and native and runs once per call, so one mutex
        // rejection returns null without looking at any slot.
        if (ads == null || (("banner".equals(type) || "native".equals(type)) && !AdMutexHelper.getInstance().checkAdMutex(type, page))) {
            return null;
        }
        for (AdsData ad : ads) {
            AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(ad);
            if (adapter != null && ConditionUtils.app(ad.condition, type, page, null)
                    && AdShowHelper.getInstance().checkShow(page, type, ad.name) && !inGap(ad, page)
                    && (ad.current_impressions == null || ad.current_impressions.had_impressions < ad.current_impressions.max_impressions)
                    && AdTimeOutHelper.getInstance().isAdEffective(ad, adapter, type)) {
                return adapter;
            }
        }
        return null;
    }

    /** Within the ad_gap of a frequency rule that holds for the type and page, since its last show. */
    private static boolean inGap(AdsData ad, String page) {
        for (FrequencyCondition fc : AdConfigService.getInstance().adFrequencyConditionList) {
            if (ConditionUtils.app(fc.expression, ad.type, page, null)
                    && AdFrequencyHelper.getInstance().checkGap(fc.ad_gap, ad.name + "_" + ad.type)) {
                return true;
            }
        }
        return false;
    }
}
