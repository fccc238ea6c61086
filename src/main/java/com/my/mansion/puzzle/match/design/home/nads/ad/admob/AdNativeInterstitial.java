/*
 * Shows a native ad as an interstitial. Loading goes through this adapter's own AdMobHelper. show
 * renders the ad, places it in a translucent full-screen Dialog over BaseAgent.currentActivity,
 * and reports onAdShow once the dialog is shown. Every way the dialog can go away ends in
 * AdMobHelper.closed through the dismiss listener.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.admob;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.my.mansion.puzzle.match.design.home.R;
import com.my.mansion.puzzle.match.design.home.nads.ad.InterstitialAdAdapter;

/**
 * Interstitial adapter: a Google native ad rendered into mansionpuzzle_native_interstitial and
 * shown in a full-screen dialog over the current activity.
 */
public class AdNativeInterstitial extends InterstitialAdAdapter {
    private final AdMobHelper nativeAd = new AdMobHelper(this);

    @Override
    public void loadAd() {
        nativeAd.loadNative();
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * Shown: on display. Clicked: the call-to-action, through the SDK. Closed: the close control
     * or back. Without a loaded ad or an activity nothing happens.
     */
    @Override
    public void show(String page) {
        super.show(page);
        Activity activity = BaseAgent.currentActivity;
        // The flag is checked instead of an SDK state, so show goes ahead only after
        // AdMobHelper.loaded has run for this adapter.
        if (!ready || activity == null) {
            return;
        }
        // Cleared before rendering, so a second show call for the same load opens no second
        // dialog, even if rendering throws.
        ready = false;
        try {
            UnifiedNativeAdView adBody = nativeAd.render(R.layout.mansionpuzzle_native_interstitial);
            setImageWidth(adBody);
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setContentView(adBody);
            // The layout must contain the close button id, which is used without a null check. The
            // click only dismisses, leaving the close report to the dismiss listener.
            adBody.findViewById(R.id.mansionpuzzle_closeBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    AdMobHelper.closed(AdNativeInterstitial.this);
                }
            });
            dialog.show();
            adsListener.onAdShow(adData);
        } catch (Exception e) {
            DLog.e("AdNativeInterstitial show error", e);
        }
    }

    @Override
    public String getName() {
        return "adnative";
    }
}
