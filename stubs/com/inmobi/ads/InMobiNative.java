// Stand-in for InMobi's native ad (com.inmobi.ads), see InMobiSdk: its primary view is a plain
// View.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.listeners.NativeAdEventListener;

public class InMobiNative {
    private final AdUnit unit;
    private final NativeAdEventListener listener;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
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

    /** Null until the ad has loaded. */
    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        // A blank view is returned, unlike InMobi, whose primary view holds the ad's rendered
        // content.
        return unit.loaded ? new View(context) : null;
    }
}
