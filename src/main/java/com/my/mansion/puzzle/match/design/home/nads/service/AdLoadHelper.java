/*
 * Decides whether an ad unit may be loaded by checking it against the block list held in
 * AdConfigService.adLoadValueList.
 */
package com.my.mansion.puzzle.match.design.home.nads.service;

import java.util.ArrayList;

public class AdLoadHelper {

    public static AdLoadHelper getInstance() {
        return AdLoadHelper.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final AdLoadHelper instance = new AdLoadHelper();
    }

    private AdLoadHelper() {
    }

    /**
     * Returns false when the list contains "name_adId", the bare name, or the bare adId. For
     * example, the entry "admob" blocks every admob unit. An entry "admob_123" blocks only unit
     * 123. The type argument is not used.
     */
    public boolean checkLoad(String type, String name, String adId) {

        /**
         * 是否要加载ad
         */
        boolean canLoad = true;
        if (AdConfigService.getInstance().adLoadValueList == null || AdConfigService.getInstance().adLoadValueList.isEmpty()) {
            canLoad = true;
        } else {
            String nameAndId = name + "_" + adId;
            ArrayList<String> adLoadValueList = AdConfigService.getInstance().adLoadValueList;
            if (adLoadValueList.contains(nameAndId)) {
                canLoad = false;
            } else if (adLoadValueList.contains(name)) {
                canLoad = false;
            } else if (adLoadValueList.contains(adId)) {
                canLoad = false;
            }
        }
        return canLoad;
    }

}
