/*
 * Turns per-position ad settings held in three string maps into decisions: a click-control level,
 * a weighted random action number and a random hide-close flag. Each lookup takes the position's
 * own entry or falls back to the "default" key. Each map is public and null until assigned from
 * outside, and while null the methods return fixed defaults.
 */
package com.my.mansion.puzzle.match.design.home.ads.common;

import android.text.TextUtils;

import java.util.Map;
import java.util.Random;

public class AdClick {
    private static AdClick instance = new AdClick();

    public static AdClick getInstance() {
        return instance;
    }

    public Map<String, String> clickCtrlMap;
    public Map<String, String> actionMap;
    public Map<String, String> hideCloseMap;

    /**
     * Any type other than interstitial or native gets 4, the same value an unusable interstitial
     * setting gets.
     */
    public int clickCtrl(String pos, String type) {

        if ("interstitial".equals(type)) {
            return getInterstitialClickCtrl(pos);
        }else if ("native".equals(type)) {
            return getNativeClickCtrl(pos);
        }
        return 4;
    }

    private int getInterstitialClickCtrl(String pos) {
        if (clickCtrlMap == null) {
            return 4;
        }
        String strClick;
        if (clickCtrlMap.containsKey(pos)) {
            strClick = clickCtrlMap.get(pos);
        } else {
            strClick = clickCtrlMap.get("default");
        }
        if (!TextUtils.isEmpty(strClick)) {
            int i = Integer.parseInt(strClick);
            // Values outside 0..5 become 4; a non-numeric string makes parseInt throw
            // NumberFormatException out of this method.
            if (i < 0 || i > 5) {
                i = 4;
            }
            return i;
        }
        return 4;
    }

    /**
     * Same lookup as the interstitial case, but a null map, missing value or out-of-range value
     * gives 0 instead of 4.
     */
    private int getNativeClickCtrl(String pos) {
        if (clickCtrlMap == null) {
            return 0;
        }
        String strClick;
        if (clickCtrlMap.containsKey(pos)) {
            strClick = clickCtrlMap.get(pos);
        } else {
            strClick = clickCtrlMap.get("default");
        }
        if (!TextUtils.isEmpty(strClick)) {
            int i = Integer.parseInt(strClick);
            if (i < 0 || i > 5) {
                i = 0;
            }
            return i;
        }
        return 0;
    }

    public int actionByName(String pos) {
        if (actionMap == null) {
            return 1;
        }
        String stats;
        if (actionMap.containsKey(pos)) {
            stats = actionMap.get(pos);
        } else {
            stats = actionMap.get("default");
        }
        if (TextUtils.isEmpty(stats)) {
            return 1;
        } else {
            // The value is three weights split on "|", and the result is 1, 2 or 3 with odds in
            // proportion to each weight; for "2|0|1" size is 3, rand 0 or 1 returns 1, and rand 2
            // skips the zero weight and returns 3.
            String[] split = stats.split("\\|");
            if (split.length == 3) {
                int retN = 1;
                int size = 0;
                for (String s : split) {
                    size += Integer.parseInt(s);
                }
                // nextInt throws on a bound of zero or less, so an all-zero sum returns 1 first.
                if (size <= 0) {
                    return retN;
                }
                Random random = new Random();
                int rand = random.nextInt(size);
                int count = 0;
                for (int i = 0; i < split.length; i++) {
                    int item = Integer.parseInt(split[i]);
                    if (item > 0) {
                        count += item;
                        if (rand < count) {
                            return i + 1;
                        }
                    }
                }
            }
        }
        // Reached when the value does not split into exactly three parts.
        return 1;
    }

    public boolean hasHideClose(String pos) {
        if (hideCloseMap == null) {
            return false;
        }
        boolean isShowForce = false;
        String stats;
        if (hideCloseMap.containsKey(pos)) {
            stats = hideCloseMap.get(pos);
        } else {
            stats = hideCloseMap.get("default");
        }
        if (TextUtils.isEmpty(stats)) {
            return isShowForce;
        } else {
            // The value is "show|hide" weights and the result is true with odds show/(show+hide);
            // for "1|3" rand is 0..3 and only rand 0 is below show, so true comes one time in
            // four.
            String[] split = stats.split("\\|");
            if (split.length == 2) {
                int show = Integer.parseInt(split[0]);
                int hide = Integer.parseInt(split[1]);
                int total = show + hide;
                // Guards nextInt, which throws on a bound of zero or less.
                if (total <= 0) {
                    return isShowForce;
                }
                Random random = new Random();
                int rand = random.nextInt(total);
                if (show > rand) {
                    isShowForce = true;
                }
            }
        }

        return isShowForce;
    }
}
