/*
 * Starts the Smaato SDK once per process with the publisher id read through
 * AdManager.getAppMetaData. It writes IAB consent values to the default SharedPreferences, allows
 * non-HTTPS traffic and provides the slot-id parsing the Smaato adapters use.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.smaato;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.nads.AdManager;
import com.smaato.sdk.core.Config;
import com.smaato.sdk.core.SmaatoSdk;

public class SmaatoSDK {
    /**
     * Set only after SmaatoSdk.init returns; a missing id or an exception leaves it false, so the
     * next call tries again.
     */
    public static boolean isInitSmatto = false;

    public static void init() {
        if (isInitSmatto) {
            if (DLog.isDebug()) DLog.d("NGAds_SmattoSDK Has been initialized...");
            return;
        }
        try {
            String publisher_id=AdManager.getAppMetaData(AppStart.mApp,"com.smaato.sdk.android.PUBLISHER_ID");
            // A null or empty publisher id ends the call without starting the SDK.
            if (publisher_id==null ||publisher_id.equals("")){
                if (DLog.isDebug()) {
                    DLog.d("NGAds_SmattoSDK publisherId is null...");
                }
                return;
            }
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppStart.mApp);
            SharedPreferences.Editor edit = pref.edit();
            //0 表示gdpr为非欧盟设备
            //1 表示gdpr为欧盟设备
            edit.putString("IABConsent_SubjectToGDPR", "0");
            edit.putString("IABConsent_ConsentString", "0");
            // commit writes synchronously, so the values are stored before SmaatoSdk.init runs.
            edit.commit();
            //不限制为 HTTPS，这里设置为False
            Config config = Config.builder()
                    .setHttpsOnly(false)
                    .build();
            SmaatoSdk.init(AppStart.mApp, config, publisher_id);

            isInitSmatto = true;
        } catch (Exception e) {
            DLog.e(e);
        }

    }

    /**
     * "a_123_b" gives "123", while "abc", an empty string or null give null.
     */
    protected static String extractSlotId(String adId) {
        if (TextUtils.isEmpty(adId)) {
            return null;
        }

        String[] split = adId.split("_");
        return split.length >= 2 ? split[1] : null;
    }

}
