/*
 * Holds the one Chartboost delegate and two maps from location to adapter, which connect
 * Chartboost's location-keyed callbacks to the adapters. An adapter's loadAd calls start, which
 * parses adId, starts Chartboost on the first call and registers the adapter under its location.
 * Chartboost then calls the delegate. Each delegate method looks the adapter up in interstitials
 * or videos and passes it to loaded, failed, shown, clicked or closed. Those helpers set the
 * adapter's ready and loading flags and forward the event to its adsListener.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.chartboost;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError.CBImpressionError;
import com.fineboost.core.plugin.AppStart;
import com.my.mansion.puzzle.match.design.home.nads.ad.AdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.ad.VideoAdAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The one SDK delegate: routes each callback to the adapter that cached its location. adId is
 * appId_appSignature_location; the first adapter's app id and signature start the session.
 */
final class ChartBoostSDK extends ChartboostDelegate {
    /**
     * Keyed by location. A later adapter registered for the same location replaces the earlier
     * one, so callbacks then reach only the latest.
     */
    static final Map<String, AdAdapter> interstitials = new HashMap<>();
    static final Map<String, AdAdapter> videos = new HashMap<>();
    /**
     * Guards the one-time setDelegate and startWithAppId calls; nothing ever resets it.
     */
    private static boolean started;

    /** Registers the adapter in adapters and returns its location, or null for a bad adId. */
    static String start(AdAdapter adapter, Map<String, AdAdapter> adapters) {
        // The limit of 3 keeps underscores inside the location: "a_b_c_d" gives app id "a",
        // signature "b" and location "c_d".
        String[] id = adapter.adData.adId.split("_", 3);
        if (id.length < 3) {
            // For a bad adId, failed clears loading and reports the error, and onAdStartLoad is
            // never sent.
            failed(adapter, "chartboost adId is not appId_appSignature_location: " + adapter.adData.adId);
            return null;
        }
        if (!started) {
            started = true;
            Chartboost.setDelegate(new ChartBoostSDK());
            Chartboost.startWithAppId(AppStart.mApp, id[0], id[1]);
        }
        adapters.put(id[2], adapter);
        // Start-load is reported only after the adId parses and the adapter is registered, before
        // the adapter asks Chartboost to cache.
        adapter.adsListener.onAdStartLoad(adapter.adData);
        return id[2];
    }

    private static void loaded(AdAdapter adapter) {
        // The adapter is null when no adapter is registered for the callback's location; the
        // callback is then dropped.
        if (adapter == null) return;
        adapter.ready = true;
        adapter.loading = false;
        adapter.adsListener.onAdLoadSucceeded(adapter.adData);
    }

    private static void failed(AdAdapter adapter, String msg) {
        if (adapter == null) return;
        adapter.ready = false;
        adapter.loading = false;
        adapter.adsListener.onAdError(adapter.adData, msg, null);
    }

    private static void shown(AdAdapter adapter) {
        if (adapter != null) adapter.adsListener.onAdShow(adapter.adData);
    }

    private static void clicked(AdAdapter adapter) {
        if (adapter != null) adapter.adsListener.onAdClicked(adapter.adData);
    }

    private static void closed(AdAdapter adapter) {
        if (adapter == null) return;
        adapter.ready = false;
        adapter.adsListener.onAdClosed(adapter.adData);
    }

    @Override
    public void didCacheInterstitial(String location) {
        loaded(interstitials.get(location));
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBImpressionError error) {
        failed(interstitials.get(location), String.valueOf(error));
    }

    @Override
    public void didDisplayInterstitial(String location) {
        shown(interstitials.get(location));
    }

    @Override
    public void didClickInterstitial(String location) {
        clicked(interstitials.get(location));
    }

    @Override
    public void didDismissInterstitial(String location) {
        closed(interstitials.get(location));
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        loaded(videos.get(location));
    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBImpressionError error) {
        failed(videos.get(location), String.valueOf(error));
    }

    @Override
    public void didDisplayRewardedVideo(String location) {
        shown(videos.get(location));
    }

    @Override
    public void didClickRewardedVideo(String location) {
        clicked(videos.get(location));
    }

    @Override
    public void didCompleteRewardedVideo(String location) {
        // The cast assumes every adapter in videos is a VideoAdAdapter, as ChartBoostVideo is. The
        // reward goes out only when the adapter's needRewarded is set.
        VideoAdAdapter adapter = (VideoAdAdapter) videos.get(location);
        if (adapter != null && adapter.needRewarded) adapter.adsListener.onRewarded(adapter.adData);
    }

    @Override
    public void didDismissRewardedVideo(String location) {
        closed(videos.get(location));
    }
}
