/*
 * Starts the bytedance ad SDK once per process. It passes the app id from AdConfigService, the
 * package name as the app name, and COPPA and GDPR flags taken from the consent fields in
 * Constant. It also provides the slot-id parsing used by the Toutiao adapters.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.toutiao;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.nads.service.AdConfigService;

public class TouTiaoSDK {
    /**
     * Set after TTAdSdk.init returns; if init throws, the exception reaches the caller and the
     * flag stays false.
     */
    public static boolean isInitTT = false;
    /**
     * Static and only ever raised to 1, never reset; with agreeChildren 12 it becomes 1, with 16
     * it stays 0.
     */
    private static int coppaFlag=0;
    /**
     * Lowered to 0 only when agreePolicy and confirm_gdpr are both true; otherwise it stays 1.
     */
    private static int gdprFlag = 1;

    public static void initAd() {
        if (isInitTT) {
            return;
        }
        if (Constant.agreeChildren < 16) {
            coppaFlag = 1;
        }
        if (Constant.agreePolicy && Constant.confirm_gdpr) {
            gdprFlag = 0;
        }
        // Null when the package lookup fails, and that null is passed as the app name.
        String nickname=getAppPackageName(AppStart.mApp);
        String appId = AdConfigService.getInstance().touTiaoAppId;
        TTAdSdk.init(AppStart.mApp, new TTAdConfig.Builder()
                .appId(appId)
                .appName(nickname)
                .allowShowPageWhenScreenLock(true)
                .supportMultiProcess(false)
                //是否为儿童，并对广告投放进行标记
                .coppa(coppaFlag)
                //GDPR合规
                .setGDPR(gdprFlag)
                .build());
        isInitTT = true;
    }


    /**
     * Takes the second underscore-separated part, so "x_987" gives "987", while an empty string or
     * an id without an underscore gives null.
     */
    protected static String extractSlotId(String adId) {
        if (TextUtils.isEmpty(adId)) {
            return null;
        }

        String[] split = adId.split("_");
        return split.length >= 2 ? split[1] : null;
    }

    private static String getAppPackageName(final Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
            return applicationInfo.packageName;
        } catch (final Exception e) {
            e.printStackTrace();
            DLog.e("TouTiaoSDK_getAppName is Exception!");
        }
        return null;
    }


}
