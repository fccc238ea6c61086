/*
 * Decides whether a banner or native ad may appear while another ad type is on screen.
 * AdManager.onShowMap tells which ad types are showing. For a pair that would clash, the show is
 * allowed only if a condition in AdConfigService.adMutexConditionList names that pair and its
 * expression passes for the type and placement.
 */
package com.my.mansion.puzzle.match.design.home.nads.service;

import com.fineboost.core.utils.ConditionUtils;
import com.my.mansion.puzzle.match.design.home.ads.common.AdType;
import com.my.mansion.puzzle.match.design.home.nads.AdManager;
import com.my.mansion.puzzle.match.design.home.nads.model.AdCondition;

public class AdMutexHelper {

    /**
     * These pair strings must hold a colon, because unMutex splits on it to build the reversed
     * pair.
     */
    public final static String BANNER_NATIVE = "banner:native";
    public final static String BANNER_INTERSTITIAL = "banner:interstitial";
    public final static String NATIVE_INTERSTITIAL = "native:interstitial";

    public static AdMutexHelper getInstance() {
        return AdMutexHelper.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final AdMutexHelper instance = new AdMutexHelper();
    }

    private AdMutexHelper() {
    }

    /**
     * Returns true when showing may go ahead. A banner is checked against a showing interstitial
     * first and a showing native second, and the first match decides. Native is checked only
     * against interstitial. Any other type, or an empty onShowMap, always passes.
     */
    public boolean checkAdMutex(String type, String placement) {
        if (null != AdManager.getInstance().onShowMap && AdManager.getInstance().onShowMap.size() != 0) {
            if ("banner".equals(type)) {

                if (AdManager.getInstance().onShowMap.indexOfKey(AdType.TYPE_INTERSTITIAL_HASH) > -1) {
                    return unMutex(BANNER_INTERSTITIAL, type, placement);
                }
                if (AdManager.getInstance().onShowMap.indexOfKey(AdType.TYPE_NATIVE_HASH) > -1) {
                    return unMutex(BANNER_NATIVE, type, placement);
                }
            }
            if ("native".equals(type)) {
                if (AdManager.getInstance().onShowMap.indexOfKey(AdType.TYPE_INTERSTITIAL_HASH) > -1) {
                    return unMutex(NATIVE_INTERSTITIAL, type, placement);
                }
            }
        }
        return true;
    }

    /**
     * 不可以互相排斥
     */
    public boolean unMutex(String mutex, String type, String placement) {
        if (AdConfigService.getInstance().adMutexConditionList == null || AdConfigService.getInstance().adMutexConditionList.size() == 0) {
            return false;
        }
        int len = AdConfigService.getInstance().adMutexConditionList.size();
        for (
                int i = 0; i < len; i++) {
            AdCondition adCondition = AdConfigService.getInstance().adMutexConditionList.get(i);
            String[] strMutex = mutex.split(":");
            // The condition value may give the pair in either order, so "banner:interstitial" and
            // "interstitial:banner" both match BANNER_INTERSTITIAL. The expression is then
            // evaluated for this type and placement.
            if ((mutex.equals(adCondition.value) || (strMutex[1] + ":" + strMutex[0]).equals(adCondition.value)) && ConditionUtils.app(adCondition.expression, type, placement, null)) {
                return true;
            }
        }
        return false;
    }

}
