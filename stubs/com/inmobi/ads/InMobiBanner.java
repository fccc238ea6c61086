// Stand-in for InMobi's banner (com.inmobi.ads), see InMobiSdk: a plain View.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

import com.inmobi.ads.listeners.BannerAdEventListener;

public class InMobiBanner extends View {
    private final AdUnit unit;
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        unit = new AdUnit(placementId);
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        // Nothing is shown and onAdClicked is never reported, unlike InMobi's banner, which
        // displays the ad.
        unit.load(error -> {
            if (error == null) {
                listener.onAdLoadSucceeded(this);
            } else {
                listener.onAdLoadFailed(this, error);
            }
        });
    }
}
