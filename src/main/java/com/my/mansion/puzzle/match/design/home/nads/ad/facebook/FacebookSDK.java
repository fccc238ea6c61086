/*
 * Starts the Audience Network SDK at app level, or only logs if it is already initialized. On
 * first use it calls initialize directly and then again through init settings with a listener.
 * That listener makes one more plain initialize call if the result is a failure, and logs the
 * result message in debug builds. Any exception thrown here is caught and logged.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.facebook;

import com.facebook.ads.AudienceNetworkAds;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;

public class FacebookSDK {

    public static void initAd(){
        try {
            if(AudienceNetworkAds.isInitialized(AppStart.mApp)){
                DLog.d("FacebookSDK", "initAd", null, "facebook Has been loaded!");
            }else {
                AudienceNetworkAds.initialize(AppStart.mApp);

                AudienceNetworkAds
                        .buildInitSettings(AppStart.mApp)
                        .withInitListener(new AudienceNetworkAds.InitListener() {
                            @Override
                            public void onInitialized(AudienceNetworkAds.InitResult initResult) {
                                // The retry has no listener attached, so its result is not
                                // observed.
                                if (!initResult.isSuccess()) {
                                    AudienceNetworkAds.initialize(AppStart.mApp);
                                }
                                if (DLog.isDebug()) {
                                    DLog.d("FacebookSDK onInitialized initResult: " + initResult.getMessage());
                                }
                            }
                        })
                        .initialize();
            }

        }catch (Exception e){
            DLog.e(e);
        }
    }
}
