/*
 * Starts the Mintegral SDK and records success in the static mobvistaInitialized flag, which the
 * banner, interstitial and video adapters check before loading. initAd sets the privacy consent
 * level, takes the app id from the ad id and the app key from application metadata, then calls
 * init. The init callback sets or clears the flag. Adapters call initAd whenever they find the
 * flag false, so repeated calls are expected until success is reported.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.mobvista;

import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.SDKInitStatusListener;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.AdManager;

public class MobvistaSDK {

    /**
     * Written by the init callbacks, possibly after initAd has returned; it stays false until
     * onInitSuccess runs.
     */
    public static boolean mobvistaInitialized;

    public static void initAd(String adId) {
        if (mobvistaInitialized)
            return;
        try {

            MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
            // Full private-info authority (1) is granted only when both the policy and GDPR flags
            // are set; otherwise 0 is passed.
            if (Constant.agreePolicy && Constant.confirm_gdpr) {
                sdk.setUserPrivateInfoType(AppStart.mApp, "authority_all_info", 1);
            } else {
                sdk.setUserPrivateInfoType(AppStart.mApp, "authority_all_info", 0);
            }
            String mobvistaAppId = getMobvistaAppId(adId);
            String mobvistaAppKey = AppUtils.getMetaDataInApp(AppStart.mApp, "mintegral.sdk.appkey");
            if (DLog.isDebug()) {
                DLog.d("MobvistaSDK","initAd","mobvista",null,null,"mobvistaAppId =  " +mobvistaAppId +" mobvistaAppKey = " +mobvistaAppKey );
            }
            // A missing app id or key leaves the flag false without calling init, so each later
            // load attempt repeats these steps.
            if (TextUtils.isEmpty(mobvistaAppId) || TextUtils.isEmpty(mobvistaAppKey)) {
                return;
            }

            if (DLog.isDebug()) {
                DLog.d("MobVistaSDK","onAdInit","mobvista",null,null,"init ad");
            }
            sdk.init(sdk.getMTGConfigurationMap(mobvistaAppId, mobvistaAppKey), AppStart.mApp, new SDKInitStatusListener() {
                @Override
                public void onInitSuccess() {
                    mobvistaInitialized = true;
                    if (DLog.isDebug()) {
                        DLog.d("MobvistaSDK onInitSuccess");
                    }
                }

                @Override
                public void onInitFail() {
                    mobvistaInitialized = false;
                    if (DLog.isDebug()) {
                        DLog.d("MobvistaSDKis init error onInitFail!!");
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AdManager.getInstance().adsListener.onAdError(new AdBase("mobvista", "app_id"), "mobvista sdk not found,if not use mobvista, please ignore!", e);
            mobvistaInitialized = false;
        }
    }

    // The app id is the first part of an adId shaped appId_placementId_unitId
    public static String getMobvistaAppId(String adId) {
        // For "a_b_c" this returns "a". Unlike the adapters it accepts more than three parts, so
        // "a_b_c_d" also gives "a". Fewer than three parts, or an empty adId, returns the empty
        // string.
        String mobvistaAppId = "";
        if (!TextUtils.isEmpty(adId)) {
            String[] parts = adId.split("_");
            if (parts.length >= 3) {
                mobvistaAppId = parts[0];
            }
        }
        return mobvistaAppId;
    }

}
