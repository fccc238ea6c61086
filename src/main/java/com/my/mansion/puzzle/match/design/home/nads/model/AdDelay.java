/*
 * Holds per-page ad timing settings, where a page missing from a map falls back to its "default"
 * entry.
 */
package com.my.mansion.puzzle.match.design.home.nads.model;

import android.text.TextUtils;

import com.fineboost.utils.DLog;
import com.fineboost.utils.LocalUtils;
import com.my.mansion.puzzle.match.design.home.nads.service.AdConfigService;

import java.util.HashMap;
import java.util.Random;

public class AdDelay {
    //关键字 | 权重(前 | 后)
    public HashMap<String, String> posweightMap;
    public HashMap<String, String> delaytypeMap;
    /**
     * Values are either "begin-end" or one number, and an empty or missing map means no delay.
     */
    public HashMap<String, String> delaytimeMap;

    /**
     * Returns true for showing before, false for after. While AdConfigService.startpos is
     * positive, each call uses up one count and returns its isBefore flag. After that a
     * "before|after" weight is drawn at random, and missing or malformed config gives true.
     */
    public boolean hasBefore(String page) {

        if (AdConfigService.getInstance().startpos > 0) {
            AdConfigService.getInstance().startpos--;
            return AdConfigService.getInstance().isBefore;
        }
        if (null == posweightMap || posweightMap.isEmpty()) { //如果配置是空的 直接就是前
            if (DLog.isDebug())
                DLog.d("NGAds_AdDelay_hasBefore_posweightMap is empty!!! default before out");
            return true;
        }
        String weightType;
        if (posweightMap.containsKey(page))
            weightType = posweightMap.get(page);
        else
            weightType = posweightMap.get("default");

        if (TextUtils.isEmpty(weightType)) {
            if (DLog.isDebug())
                DLog.d("NGAds_AdDelay_hasBefore_weight String is empty!!! default before out");
            return true;
        } else {
            if (DLog.isDebug())
                DLog.d("NGAds_AdDelay_hasBefore_weight: " + weightType);
        }
        String[] s = weightType.split("\\|");
        if (s.length == 2) {
            try {
                int before = Integer.parseInt(s[0]);
                int after = Integer.parseInt(s[1]);

                //0 ~ (before+after-1)
                int randomInt = new Random().nextInt(before + after);
                //true before
                return randomInt < before;

            } catch (IllegalArgumentException e) {
                DLog.e(e);
            }
        } else {
            if (DLog.isDebug())
                DLog.d("NGAds_AdDelay_weight config is error!!! default before out" + weightType);
        }
        //如果配置是错误的 直接就是前
        return true;
    }

    public int getDelayTime(String page) {

        if (null == delaytimeMap || delaytimeMap.isEmpty()) {
            if (DLog.isDebug())
                DLog.d("NGAds_AdDelay_getDelayTime_delaytimeMap is empty!!! DelayTime = 0");
            return 0;//如果配置是空的 延迟时间为0
        }

        String delayTimeContent;
        if (delaytimeMap.containsKey(page))
            delayTimeContent = delaytimeMap.get(page);
        else
            delayTimeContent = delaytimeMap.get("default");

        if (TextUtils.isEmpty(delayTimeContent)) {
            if (DLog.isDebug())
                DLog.d("NGAds_AdDelay_getDelayTime_delayTime String is empty!!! DelayTime = 0");
            return 0;
        } else {
            if (DLog.isDebug())
                DLog.d("NGAds_AdDelay_getDelayTime_delayTime: " + delayTimeContent);
        }
        String[] s = delayTimeContent.split("-");
        if (s.length == 2) {
            try {
                int begin = Integer.parseInt(s[0]);
                int end = Integer.parseInt(s[1]);
                int range = end - begin + 1;

                // For "5-10" the range is 6, so a non-negative random value modulo 6 plus 5 falls
                // between 5 and 10.
                int randTime = LocalUtils.getRandomNumber(end) % range;

                return randTime + begin;
            } catch (NumberFormatException e) {
                DLog.e(e);
            }
        } else if (s.length == 1) {
            try {
                return Integer.valueOf(s[0]);
            } catch (NumberFormatException e) {
                DLog.e(e);
            }
        }
        //如果配置是错误的 延迟时间为0
        return 0;

    }
}
