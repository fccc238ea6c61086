/*
 * Loads and shows ironSource demand-only interstitials, using an instance id taken from the ad id.
 * Load and show calls return at once. Results arrive later through the listener set in
 * IronSourceSDK.initAd, which finds this adapter by "ironsrc" plus instance id and sets its
 * loading and ready flags.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.ironsource;

import android.text.TextUtils;

import com.fineboost.utils.DLog;
import com.ironsource.mediationsdk.IronSource;
import com.my.mansion.puzzle.match.design.home.nads.ad.InterstitialAdAdapter;

/**
 * IronSource 普通插页广告
 */

public class IronSourceInterstitial extends InterstitialAdAdapter {

    public void loadAd() {
        try {
            // initAd returns early when the app key is empty, so the SDK can still be
            // uninitialized here.
            if(!IronSourceSDK.ironSourceInitialized){
                IronSourceSDK.initAd();
            }

                // For an ad id like "ironsrc_12_a", the split on "_" gives "12". An id with no "_"
                // gives null, so the load falls back to "0".
                String instanceId = IronSourceSDK.getInstanceId(adData.adId);
            if (DLog.isDebug()) {
                DLog.d("NGAds_Ironsrc_interstitial_loadAd_instanceId: " + instanceId);
            }
            if (!TextUtils.isEmpty(instanceId)) {
                IronSource.loadISDemandOnlyInterstitial(instanceId);
            } else {
                if (DLog.isDebug()) {
                    DLog.e("IronSource Interstitial loadAd: instanceId is null, will use default instanceId 0");
                }
                IronSource.loadISDemandOnlyInterstitial("0");
            }

            adsListener.onAdStartLoad(adData);

        } catch (Exception e) {
            // Only the flag is reset here, and adsListener hears no error.
            this.loading = false;
            DLog.e("IronSource interstitial loadAd error",e);
        }
    }

    public boolean isReady() {
        // The listener sets this true on onInterstitialAdReady and false on open or failure.
        return this.ready;
    }

    @Override
    public void show(String page) {
        try {
            this.adData.page = page;
            String instanceId = IronSourceSDK.getInstanceId(adData.adId);
            if (DLog.isDebug()) {
                DLog.d("NGAds_Ironsrc_interstitial_show_instanceId: " + instanceId);
            }
            if (!TextUtils.isEmpty(instanceId)) {
                IronSource.showISDemandOnlyInterstitial(instanceId);
            } else {
                IronSource.showISDemandOnlyInterstitial("0");
                if (DLog.isDebug()) {
                    DLog.e("NGAds_Ironsrc_interstitial show: instanceId is null, will use default instanceId 0");
                }
            }
        } catch (Exception e) {
            DLog.e("Ironsrc interstitial show error",e);
        }
    }

    @Override
    public String getName() {
        return "ironsrc";
    }
}
