// Stand-in for Pangle's banner (com.bytedance.sdk.openadsdk), see TTAdSdk: its view is a plain
// View, never clicked and never reported shown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTBannerAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
    }

    private final View view;

    TTBannerAd(Context context) {
        view = new View(context);
    }

    /**
     * Drops the listener; Pangle's banner calls it on show and click.
     */
    public void setBannerInteractionListener(AdInteractionListener listener) {
    }

    public View getBannerView() {
        return view;
    }
}
