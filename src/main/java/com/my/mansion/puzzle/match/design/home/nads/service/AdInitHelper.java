/*
 * Answers whether an ad SDK's init should run: yes, unless adInitValueList names this adId. The
 * type argument is not used.
 */
package com.my.mansion.puzzle.match.design.home.nads.service;

public class AdInitHelper {

    public static AdInitHelper getInstance() {
        return AdInitHelper.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final AdInitHelper instance = new AdInitHelper();
    }

    private AdInitHelper() {
    }

    public boolean checkInit(String type, String adId) {
        /**
         * 是否要执行ad的sdk的init方法
         */
        if (AdConfigService.getInstance().adInitValueList == null || AdConfigService.getInstance().adInitValueList.isEmpty()) {
            // A missing or empty list puts no limits on init, so every SDK is initialised.
            return true;
        } else {
            return !AdConfigService.getInstance().adInitValueList.contains(adId);
        }
    }
}
