/*
 * Gathers the AdMob callback handling shared by the adapters in this package, plus native ad
 * loading for the native-based adapters. The static loaded, failed and closed methods set the
 * adapter's ready and loading flags first and only then call its adsListener. Each instance
 * belongs to one adapter: loadNative stores every loaded ad in the ad field, and render builds
 * views from it.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.admob;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.my.mansion.puzzle.match.design.home.R;
import com.my.mansion.puzzle.match.design.home.nads.ad.AdAdapter;

import java.util.List;

/**
 * Shared by this package: the load/close reports, and one adapter's Google native ad, loaded
 * through AdLoader and rendered by the plug-in into its own layouts.
 */
final class AdMobHelper {
    /**
     * The adapter whose adData supplies the ad unit id and whose flags and listener receive the
     * results.
     */
    private final AdAdapter adapter;
    /** The last native ad loaded. */
    private UnifiedNativeAd ad;

    AdMobHelper(AdAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * ready is set before onAdLoadSucceeded, so a listener that shows the ad at once finds it
     * ready.
     */
    static void loaded(AdAdapter adapter) {
        adapter.ready = true;
        adapter.loading = false;
        adapter.adsListener.onAdLoadSucceeded(adapter.adData);
    }

    /**
     * The error code reaches onAdError as text, so code 3 becomes "3", with null as the third
     * argument.
     */
    static void failed(AdAdapter adapter, int errorCode) {
        adapter.ready = false;
        adapter.loading = false;
        adapter.adsListener.onAdError(adapter.adData, String.valueOf(errorCode), null);
    }

    /**
     * For adapters whose isReady returns ready, another successful load is needed before the next
     * show.
     */
    static void closed(AdAdapter adapter) {
        adapter.ready = false;
        adapter.loading = false;
        adapter.adsListener.onAdClosed(adapter.adData);
    }

    /** A new AdLoader per load; a click on the rendered call-to-action comes back to its listener. */
    void loadNative() {
        try {
            AdLoader adLoader = new AdLoader.Builder(AppStart.mApp, adapter.adData.adId)
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                            // The new ad replaces the previous one before loaded runs, so render
                            // uses the newest ad.
                            ad = nativeAd;
                            loaded(adapter);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            failed(adapter, errorCode);
                        }

                        @Override
                        public void onAdClicked() {
                            adapter.adsListener.onAdClicked(adapter.adData);
                        }
                    })
                    .build();
            adapter.adsListener.onAdStartLoad(adapter.adData);
            adLoader.loadAd(AdRequestHelper.getAdRequest());
        } catch (Exception e) {
            DLog.e("AdMob native loadAd error", e);
        }
    }

    /**
     * Fills layout (title, text, call-to-action, icon and image where it has them) with the last
     * ad and registers it with the SDK; null before any load succeeded.
     */
    UnifiedNativeAdView render(int layout) {
        if (ad == null) {
            return null;
        }
        UnifiedNativeAdView adView = new UnifiedNativeAdView(AppStart.mApp);
        // The layout is inflated into the ad view itself, so the ad view becomes its root and
        // findViewById searches the inflated layout.
        LayoutInflater.from(AppStart.mApp).inflate(layout, adView);
        ((TextView) adView.findViewById(R.id.mansionpuzzle_adTitle)).setText(ad.getHeadline());
        ((TextView) adView.findViewById(R.id.mansionpuzzle_adDesc)).setText(ad.getBody());
        // Layouts passed to render must contain the title, description and action ids, which are
        // used without a null check; the icon and media views are optional.
        TextView action = adView.findViewById(R.id.mansionpuzzle_adAction);
        // The call-to-action is optional in a native ad.
        action.setText(TextUtils.isEmpty(ad.getCallToAction())
                ? AppStart.mApp.getString(R.string.mansionpuzzle_learn_more) : ad.getCallToAction());
        List<NativeAd.Image> images = ad.getImages();
        // Only the first image is used; an ad with no images leaves both media views untouched.
        NativeAd.Image image = images.isEmpty() ? null : images.get(0);
        setImage(adView, R.id.mansionpuzzle_adIcon, ad.getIcon());
        setImage(adView, R.id.mansionpuzzle_adMedia, image);
        setImage(adView, R.id.mansionpuzzle_nativeAdMedia, image);
        adView.setCallToActionView(action);
        adView.setNativeAd(ad);
        return adView;
    }

    private static void setImage(View adView, int id, NativeAd.Image image) {
        ImageView view = adView.findViewById(id);
        // A missing view in the layout and a missing image in the ad are both skipped, so one
        // helper serves layouts with or without icon and media slots.
        if (view != null && image != null) {
            view.setImageDrawable(image.getDrawable());
        }
    }
}
