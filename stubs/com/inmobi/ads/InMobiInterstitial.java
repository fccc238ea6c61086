// Stand-in for InMobi's interstitial and rewarded ad (com.inmobi.ads), see InMobiSdk.
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.HashMap;

public class InMobiInterstitial {
    private final AdUnit unit;
    private final InterstitialAdEventListener listener;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        unit = new AdUnit(placementId);
        this.listener = listener;
    }

    public void load() {
        unit.load(error -> {
            if (error == null) {
                listener.onAdLoadSucceeded(this);
            } else {
                listener.onAdLoadFailed(this, error);
            }
        });
    }

    public void show() {
        boolean loaded = unit.loaded;
        unit.loaded = false;
        // Nothing is displayed, and rewards always unlock with an empty map, even for plain
        // interstitials, unlike InMobi, which reports them only for rewarded placements.
        AdUnit.post(() -> {
            if (loaded) {
                listener.onAdDisplayed(this);
                listener.onRewardsUnlocked(this, new HashMap<>());
                listener.onAdDismissed(this);
            } else {
                listener.onAdDisplayFailed(this);
            }
        });
    }
}
