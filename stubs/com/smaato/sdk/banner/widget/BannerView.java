// Stand-in for Smaato's banner view (com.smaato.sdk.banner.widget), see SmaatoSdk: a plain View.
// It never reloads on its own and logs no impression.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;

public class BannerView extends View {
    public interface EventListener {
        void onAdLoaded(BannerView bannerView);
        void onAdFailedToLoad(BannerView bannerView, BannerError bannerError);
        void onAdImpression(BannerView bannerView);
        void onAdClicked(BannerView bannerView);
        void onAdTTLExpired(BannerView bannerView);
    }

    private EventListener listener;

    public BannerView(Context context) {
        super(context);
    }

    /** Posts onAdLoaded for an ad space id made only of digits, onAdFailedToLoad otherwise, to the listener set by then. */
    public void loadAd(String adSpaceId, BannerAdSize size) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (String.valueOf(adSpaceId).matches("\\d+")) {
                listener.onAdLoaded(this);
            } else {
                listener.onAdFailedToLoad(this, BannerError.INVALID_REQUEST);
            }
        });
    }

    public void setAutoReloadInterval(AutoReloadInterval interval) {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
