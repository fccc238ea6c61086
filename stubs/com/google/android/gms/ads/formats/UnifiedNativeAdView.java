// Stand-in for Google Mobile Ads' native ad view (com.google.android.gms.ads.formats), see
// UnifiedNativeAd: a plain FrameLayout around the app's own asset views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private View callToActionView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    /** Registers the ad: a click on the call-to-action view reports onAdClicked. */
    public void setNativeAd(UnifiedNativeAd ad) {
        // Only a call-to-action view set before this call gets clicks, unlike Google Mobile Ads,
        // which also counts clicks on other registered asset views.
        if (callToActionView != null) {
            callToActionView.setOnClickListener(v -> ad.listener.onAdClicked());
        }
    }
}
