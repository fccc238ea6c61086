// Stand-in for Google Mobile Ads' native ad loader (com.google.android.gms.ads), see AdUnit: a
// load delivers one UnifiedNativeAd, whose clicks go to the loader's AdListener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        AdListener listener = builder.listener;
        // The ad is built locally and the request is ignored, unlike Google Mobile Ads, which
        // fetches the native ad's assets.
        AdUnit.load(builder.adUnitId, listener,
                () -> builder.onLoaded.onUnifiedNativeAdLoaded(new UnifiedNativeAd(builder.adUnitId, listener)));
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded;
        private AdListener listener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
