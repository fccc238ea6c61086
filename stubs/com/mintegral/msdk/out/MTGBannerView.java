// Stand-in for Mintegral's banner view (com.mintegral.msdk.out), see MIntegralSDK: a plain View.
package com.mintegral.msdk.out;

import android.content.Context;
import android.view.View;

/**
 * The size is ignored; load binds the listener when called, throwing if none is set.
 */
public class MTGBannerView extends View {
    private String placementId;
    private String unitId;
    private BannerAdListener listener;

    public MTGBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        MainLooper.load(placementId, unitId, listener::onLoadSuccessed, listener::onLoadFailed);
    }
}
