/*
 * Keeps the screen density and the banner size class as static state, which init computes once
 * from a context's display metrics. The pixel getters read the app's metrics again on every call,
 * so they follow rotation where the static fields do not.
 */
package com.my.mansion.puzzle.match.design.home.ads.common;

import android.content.Context;
import android.util.DisplayMetrics;

import com.fineboost.core.plugin.AppStart;

/**
 * 屏幕尺寸与 banner 尺寸单位：屏宽不少于 728dp 用 728x90，不少于 468dp 用 468x60，否则 320x50。
 */
public class AdSize {
    public enum AdSizeUnit {ADSIZE_UNIT_320, ADSIZE_UNIT_468, ADSIZE_UNIT_728}

    /**
     * These defaults hold until init runs: density 1 and the smallest banner unit.
     */
    public static float density = 1;
    public static AdSizeUnit adSize = AdSizeUnit.ADSIZE_UNIT_320;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        // Example: a 1080 px width at density 2.625 is about 411 dp, below 468, so the unit is
        // 320. A 1536 px width at density 2 is 768 dp, so the unit is 728.
        float widthDp = metrics.widthPixels / density;
        adSize = widthDp >= 728 ? AdSizeUnit.ADSIZE_UNIT_728
                : widthDp >= 468 ? AdSizeUnit.ADSIZE_UNIT_468 : AdSizeUnit.ADSIZE_UNIT_320;
    }

    public static int getWidthPixels() {
        return AppStart.mApp.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPixels() {
        return AppStart.mApp.getResources().getDisplayMetrics().heightPixels;
    }
}
