/*
 * Loads a Mintegral banner for one ad slot and passes its events to the shared adsListener. loadAd
 * splits adData.adId into placement and unit ids. If SDK setup has not finished, it starts that
 * setup through MobvistaSDK; otherwise it builds the view in loadBanner. The listener from
 * createBannerListener sets the inherited ready and loading flags when a load succeeds or fails.
 * getBannerView hands out the view and clears ready, so each loaded banner reports ready only
 * once.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.mobvista;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.BannerSize;
import com.mintegral.msdk.out.MTGBannerView;
import com.my.mansion.puzzle.match.design.home.ads.common.AdSize;
import com.my.mansion.puzzle.match.design.home.nads.ad.BannerAdAdapter;

public class MobvistaBanner extends BannerAdAdapter {

    private final String tag = "MobvistaBanner";
    private String placementId;
    private String unitId;
    private MTGBannerView bannerView;

    @Override
    public void loadAd() {
        try {
                adId = adData.adId;
                // adId format: appId_placementId_unitId
                if (!TextUtils.isEmpty(adId)) {
                    // An adId such as "a_b_c" gives placementId "b" and unitId "c"; the first part
                    // is the app id, which MobvistaSDK.getMobvistaAppId reads. When adId is empty
                    // the split is skipped and both ids keep whatever values they already held.
                    String[] parts = adId.split("_");
                    // Exactly three parts are required, so "a_b" or "a_b_c_d" is reported as an
                    // error and nothing loads.
                    if (parts.length!=3){
                        DLog.e(tag + " adId is  error " + adId);
                        adsListener.onAdError(adData, tag + " adId is error,please check your adId! " + adId, null);
                        return;
                    }
                    placementId = parts[1];
                    unitId = parts[2];
                }
                // SDK setup finishes asynchronously, so this request is reported as failed and
                // initAd is only started. A later loadAd call goes through once the init callback
                // has set the flag.
                if (!MobvistaSDK.mobvistaInitialized) {
                    ready = false;
                    loading = false;
                    adsListener.onAdError(adData, "mobvista banner Init did not get results! " + adId, null);
                    MobvistaSDK.initAd(adId);
                    return ;
                }
                loadBanner();

        } catch (Exception e) {
            DLog.e(e);
        }
    }

    private void loadBanner(){
        bannerView = new MTGBannerView(AppStart.mApp);
        // The size is 320x50 density-independent units turned into pixels; for example, a density
        // of 2.0 gives 640x100.
        ViewGroup.LayoutParams bannerLayoutParams = new ViewGroup.LayoutParams((int) (AdSize.density * 320.0F), (int) (AdSize.density * 50.0F));
        bannerView.setLayoutParams(bannerLayoutParams);
        bannerView.init(new BannerSize(4, 320, 50), placementId,
                unitId);
        adsListener.onAdStartLoad(adData);
        bannerView.setBannerAdListener(createBannerListener());
        bannerView.load();
    }

    private BannerAdListener createBannerListener(){
        return  new BannerAdListener(){
            @Override
            public void onLoadFailed(String message) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, message, null);
            }

            @Override
            public void onLoadSuccessed() {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onLogImpression() {
                if (DLog.isDebug()) {
                    DLog.d("MobvistaBanner"+"onLogImpression");
                }
            }

            @Override
            public void onClick() {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onLeaveApp() {
                if (DLog.isDebug()) {
                    DLog.d("MobvistaBanner"+"_onLeaveApp");
                }
            }

            @Override
            public void showFullScreen() {
                if (DLog.isDebug()) {
                    DLog.d("MobvistaBanner"+"_showFullScreen");
                }
            }

            @Override
            public void closeFullScreen() {
                if (DLog.isDebug()) {
                    DLog.d("MobvistaBanner"+"_closeFullScreen");
                }
            }

            @Override
            public void onCloseBanner() {
                if (DLog.isDebug()) {
                    DLog.d("MobvistaBanneronCloseBanner");
                }
            }
        };
    }





    /**
     * Handing out the view uses up the load: isReady stays false until another load succeeds.
     */
    @Override
    public View getBannerView() {
        ready = false;
        return bannerView;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "mobvista";
    }
}
