/*
 * Gates ad displays two ways: by the time since the last show, and by a "start:N,len:M" frequency
 * pattern. Per-key counters live in AdConfigService's showStartMap and showFrequencyMap, keyed by
 * the hashCode of either "net_type" or just the network name. frequencyList decides which of the
 * two keys is used. checkFrequency advances both counters on every call, and resetShowFrequency
 * zeroes only the show count and removes the combined key from frequencyList.
 */
package com.my.mansion.puzzle.match.design.home.nads.service;

import android.text.TextUtils;

import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;

import java.util.ArrayList;
import java.util.List;

public class AdFrequencyHelper {

    /**
     * Combined "net_type" keys listed here get their own counters. Any other type shares the
     * counters of its network.
     */
    public List<String> frequencyList = new ArrayList<>(3);

    public static AdFrequencyHelper getInstance() {
        return AdFrequencyHelper.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final AdFrequencyHelper instance = new AdFrequencyHelper();
    }

    private AdFrequencyHelper() {
    }

    /**
     * Returns true while the ad is still inside its cooldown, meaning it is too soon to show. For
     * example, with showGap 30 and a last show 10 s ago, 10000 < 30000 gives true.
     */
    public boolean checkGap(int showGap, final String adNetAndAdType) {
        long lastShowTime = 0;
        if (AdConfigService.getInstance().adLastShowTimeMap
                .containsKey(adNetAndAdType)) {
            lastShowTime = AdConfigService.getInstance().adLastShowTimeMap
                    .get(adNetAndAdType);
        }
        // A missing or zero last-show time is measured from app start instead, so the first show
        // after launch also waits out the gap.
        if (lastShowTime == 0) {
            lastShowTime = Constant.appStartTime;
        }
        long timeGap = System.currentTimeMillis() - lastShowTime;
        // A zero or negative gap, for example after the clock moves back, counts as outside the
        // cooldown and returns false.
        if (timeGap > 0 && timeGap < showGap * 1000) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when the ad should be skipped on this call. An empty string gives false, and so
     * does one that does not split into exactly two numeric parts, because start and len both stay
     * 0.
     */
    public boolean checkFrequency(String frequencyStr, String adNetType, String adType, boolean isOpt) {
        // Parse frequency string to get show start value and frequency
        if (TextUtils.isEmpty(frequencyStr)) {
            return false;
        }

        int start = 0;
        int len = 0;
        try {
            String[] datas = frequencyStr.split(",");
            if (datas.length == 2) {
                start = Integer.parseInt(datas[0].replace("start:", ""));
                len = Integer.parseInt(datas[1].replace("len:", ""));
            }
        } catch (NumberFormatException e) {
            DLog.e(e);
        }
        // Only when both values are non-positive is the pattern ignored. Having start or len alone
        // is enough to apply it.
        if (start <= 0 && len <= 0) {
            return false;
        }

        // Generate the ad network and ad type identifier
        String adNetAndAdType = adNetType + "_" + adType;
        String key = frequencyList.contains(adNetAndAdType) ? adNetAndAdType : adNetType;

        // Show start value: incremented on each call, or reset to start when isOpt is false
        Integer storedStart = AdConfigService.getInstance().showStartMap.get(key.hashCode());
        int showStart = storedStart != null ? storedStart : 0;
        // isOpt true advances the stored position by one. isOpt false jumps it straight to start,
        // which then makes this call return false.
        if (isOpt) {
            showStart += 1;
        } else {
            showStart = start;
        }
        AdConfigService.getInstance().showStartMap.put(key.hashCode(),
                showStart);

        // Frequency: show count, incremented on each call
        Integer storedFrequency = AdConfigService.getInstance().showFrequencyMap.get(key.hashCode());
        int frequency = storedFrequency != null ? storedFrequency : 0;
        AdConfigService.getInstance().showFrequencyMap.put(key.hashCode(),
                ++frequency);

        // Example with start 2, len 3 and stored values 0, calling with isOpt true. The first call
        // gives showStart 1 and returns true (skip). The second gives 2, which equals start, so it
        // returns false (show). The third gives showStart 3 and frequency 3, which equals len, so
        // it also returns false.
        if (showStart == start || (showStart > start && len == frequency)) {
            return false;
        }
        return true;
    }

    /**
     * Only the show count is zeroed; the start position in showStartMap is left as it is. The
     * combined key is removed from frequencyList, so later calls for this type fall back to the
     * network-wide counters.
     */
    public void resetShowFrequency(String adNetType, String adType) {
        String adNetAndAdTye = adNetType + "_" + adType;
        if (frequencyList.contains(adNetAndAdTye)) {
            frequencyList.remove(adNetAndAdTye);
            AdConfigService.getInstance().showFrequencyMap.put(adNetAndAdTye
                    .hashCode(), 0);
        } else {
            AdConfigService.getInstance().showFrequencyMap.put(adNetType
                    .hashCode(), 0);
        }
    }

}
