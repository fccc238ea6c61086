// Stand-in for Google Mobile Ads' banner view (com.google.android.gms.ads), see AdUnit: a plain
// FrameLayout; once loaded, a click on it reports onAdClicked.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        // No ad content is put in the view, unlike Google Mobile Ads, which renders the banner
        // inside it.
        AdUnit.load(adUnitId, listener, () -> {
            setOnClickListener(v -> listener.onAdClicked());
            listener.onAdLoaded();
        });
    }
}
