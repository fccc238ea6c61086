/*
 * Checks whether a value is barred for a placement and type by the show conditions that
 * AdConfigService resolves.
 */
package com.my.mansion.puzzle.match.design.home.nads.service;

import java.util.ArrayList;

public class AdShowHelper {

    public static AdShowHelper getInstance() {
        return AdShowHelper.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final AdShowHelper instance = new AdShowHelper();
    }

    private AdShowHelper() {
    }

    /**
     * Returns true (allowed) when no show conditions apply, and false only when the resolved list
     * contains value.
     */
    public boolean checkShow(String placement, String type, String value) {
        ArrayList<String> showList =
                AdConfigService.getInstance().getAdConditionVaules(AdConfigService.getInstance().adShowConditionList, placement, type);
        if (showList == null || showList.isEmpty()) {
            return true;
        } else return !showList.contains(value);

    }
}
