// Stand-in for Mintegral's banner listener (com.mintegral.msdk.out), see MIntegralSDK.
package com.mintegral.msdk.out;

public interface BannerAdListener {
    void onLoadFailed(String message);
    void onLoadSuccessed();
    void onLogImpression();
    void onClick();
    void onLeaveApp();
    void showFullScreen();
    void closeFullScreen();
    void onCloseBanner();
}
