// Stand-in for Google Mobile Ads' native ad (com.google.android.gms.ads.formats), see
// com.google.android.gms.ads.AdUnit: a test ad whose body names its ad unit, with a grey icon and
// image. A click on the call-to-action view registered through UnifiedNativeAdView reports
// onAdClicked to the loader's listener.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd {
    private final String adUnitId;
    final AdListener listener;
    private final NativeAd.Image image = new NativeAd.Image() {
        @Override
        public Drawable getDrawable() {
            return new ColorDrawable(Color.LTGRAY);
        }
    };

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    /** Made by AdLoader for the ad unit it loaded. */
    public UnifiedNativeAd(String adUnitId, AdListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public String getHeadline() {
        // The texts and images are fixed, unlike Google Mobile Ads, whose native ad returns the
        // assets its servers sent.
        return "Test Ad";
    }

    public String getBody() {
        return "Ad unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Install";
    }

    public NativeAd.Image getIcon() {
        return image;
    }

    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(image);
    }
}
