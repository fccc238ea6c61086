/*
 * A singleton that owns one adapter per configured ad slot and drives them all. initData builds
 * the adapters from the config and starts caching. The has and show methods ask AdCtrlManager for
 * a ready adapter and post show tasks to BaseAgent.HANDLER. InnerListener turns every adapter
 * event into shared state (onShowMap, failMap, load times, impression counts) before passing it to
 * the game's listener. mutexHide and mutexRestore use the nativeHidden and bannerHidden flags to
 * keep ads that may not share the screen apart. A bidding slot's load starts a price check against
 * the best loaded slot, and the age-policy dialog's confirmation starts the agents.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.R;
import com.my.mansion.puzzle.match.design.home.ads.AdBoostModule;
import com.my.mansion.puzzle.match.design.home.ads.AdListener;
import com.my.mansion.puzzle.match.design.home.ads.common.AdSize;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.ad.AdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.ad.AdAdapterFactory;
import com.my.mansion.puzzle.match.design.home.nads.ad.BiddingAdapter;
import com.my.mansion.puzzle.match.design.home.nads.ad.ironsource.IronSourceSDK;
import com.my.mansion.puzzle.match.design.home.nads.ad.self.SelfBanner;
import com.my.mansion.puzzle.match.design.home.nads.ad.self.SelfInterstitial;
import com.my.mansion.puzzle.match.design.home.nads.ad.self.SelfNative;
import com.my.mansion.puzzle.match.design.home.nads.ad.smaato.SmaatoSDK;
import com.my.mansion.puzzle.match.design.home.nads.listener.AdsListener;
import com.my.mansion.puzzle.match.design.home.nads.listener.TimeCallBack;
import com.my.mansion.puzzle.match.design.home.nads.manager.BannerManager;
import com.my.mansion.puzzle.match.design.home.nads.manager.NativeManager;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsData;
import com.my.mansion.puzzle.match.design.home.nads.model.BidResponseAdBean;
import com.my.mansion.puzzle.match.design.home.nads.service.AdConfigService;
import com.my.mansion.puzzle.match.design.home.nads.service.AdCtrlManager;
import com.my.mansion.puzzle.match.design.home.nads.service.AdInitHelper;
import com.my.mansion.puzzle.match.design.home.nads.service.AdLoadHelper;
import com.my.mansion.puzzle.match.design.home.nads.service.AdMutexHelper;
import com.my.mansion.puzzle.match.design.home.nads.service.AdTimeOutHelper;
import com.my.mansion.puzzle.match.design.home.nads.util.AdEvent;
import com.my.mansion.puzzle.match.design.home.nads.util.AdImpressionsUtil;
import com.my.mansion.puzzle.match.design.home.nads.util.NGLog;
import com.smaato.sdk.core.SmaatoSdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告管理：按配置为每个广告位创建适配器，缓存（加载）广告，按页面挑选已就绪的广告展示，
 * 把内部事件转给游戏的监听器。展示都在主线程进行。
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    /** A load that gives no answer within this time is cleared and may start again. */
    private static final int LOADING_TIMEOUT = 30000;

    /** The ads on screen, by type hash. */
    public SparseArray<AdBase> onShowMap = new SparseArray<>();
    /** The slots whose last load failed, by type hash; cache skips them until resetFail. */
    public SparseArray<CopyOnWriteArrayList<AdBase>> failMap = new SparseArray<>();
    /**
     * initData gives every adapter this same listener, so every event passes through InnerListener
     * before the game sees it.
     */
    public final AdsListener adsListener = new InnerListener();
    public AdBoostModule sAdBoostModule;
    /**
     * Set when a native is about to show. mutexHide hides the native for a full-screen ad only
     * while this is true.
     */
    boolean nativeIsShow;
    /**
     * True when mutexHide hid the native for a full-screen ad. mutexRestore clears it and reshows
     * the native.
     */
    private boolean nativeHidden;
    /**
     * True when mutexHide hid the banner. It is set with |=, so a later call that finds the banner
     * already hidden does not erase the first hide.
     */
    private boolean bannerHidden;

    /** The age dialog's date field, the age chosen, and the year and month pickers' entries. */
    TextView dateText;
    /**
     * Read by AgeConfirmListener when confirm is tapped, and passed to BaseAgent.setAge.
     */
    int age;
    List<String> yearList;
    List<String> monthList;

    /** Facebook bidding: the price check (what 1 interstitial, 2 video) and the reload at a random time. */
    private final Handler priceCheckHandler = new BiddingCheckHandler(this, Looper.getMainLooper());
    private final Handler biddingLoadHandler = new BiddingLoadHandler(this, Looper.getMainLooper());

    /**
     * Maps each slot to its adapter. LinkedHashMap keeps config order, so the lifecycle calls and
     * the first-match scan in getCreatedAdAdapter follow that order.
     */
    private final Map<AdsData, AdAdapter> adapters = new LinkedHashMap<>();
    /**
     * An empty listener by default, so events can be forwarded without null checks before
     * setDevAdListener is called.
     */
    private AdListener devListener = new AdListener() {
    };
    /**
     * In seconds. initData reads it when it runs, so it must be set before that call to delay the
     * first video cache.
     */
    private int delayLoadVideoTime;

    public static AdManager getInstance() {
        return instance;
    }

    private AdManager() {
    }

    /** Reads the ad configuration, creates an adapter for each slot and caches every type. */
    public void initData() {
        // initFromJson must run first, because the loops below and cache read the allAdDatas it
        // fills.
        AdConfigService config = AdConfigService.getInstance();
        config.initFromJson();
        sAdBoostModule = AdBoostModule.getInstance();
        // New adapters go into a separate map and replace the old set only at the end.
        // getCreatedAdAdapter below still searches the old map, so an adapter an earlier initData
        // made for the same slot is reused.
        Map<AdsData, AdAdapter> created = new LinkedHashMap<>();
        for (int i = 0; i < config.allAdDatas.size(); i++) {
            for (AdsData ad : config.allAdDatas.valueAt(i)) {
                // Slots that fail the init check get no adapter, so cache skips them later.
                if (!AdInitHelper.getInstance().checkInit(ad.type, ad.adId)) {
                    continue;
                }
                AdAdapter adapter = getCreatedAdAdapter(ad);
                if (adapter == null) {
                    // Slots named fineadboost use the self singletons. For video or any other
                    // type, selfAdapter gives null and the slot gets no adapter.
                    adapter = "fineadboost".equals(ad.name) ? selfAdapter(ad.type) : AdAdapterFactory.createAdAdapter(ad);
                }
                if (adapter != null) {
                    // A reused adapter is also given the listener and the current AdsData object,
                    // replacing whatever it held before.
                    adapter.setAdsListener(adsListener);
                    adapter.setAdData(ad);
                    created.put(ad, adapter);
                }
            }
        }
        adapters.clear();
        adapters.putAll(created);
        // Otherwise, earlier failures would keep cache from loading the new slots.
        failMap.clear();
        for (String type : new String[]{"banner", "interstitial", "native"}) {
            cache(type, "");
        }
        // Video caching waits delayLoadVideoTime seconds, while the other three types start at
        // once.
        BaseAgent.HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                cache("video", "");
            }
        }, delayLoadVideoTime * 1000L);
    }

    private static AdAdapter selfAdapter(String type) {
        switch (type) {
            case "banner": return SelfBanner.getInstance();
            case "interstitial": return SelfInterstitial.getInstance();
            case "native": return SelfNative.getInstance();
            default: return null;
        }
    }

    /** The adapter created for that slot (same name, id and type), or null. */
    public AdAdapter getCreatedAdAdapter(AdBase ad) {
        for (Map.Entry<AdsData, AdAdapter> e : adapters.entrySet()) {
            // Matching uses isSameOne, not equals, so a fresh AdsData for the same slot finds the
            // adapter made for an older one.
            if (e.getKey().isSameOne(ad)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** Loads every slot of the type that is neither ready within ad_timeout, loading, failed nor blocked. */
    public void cache(String type, String page) {
        // Slots and failures are keyed by the hashCode of the type string. An unknown type gives
        // null, and the loop does nothing.
        ArrayList<AdsData> ads = AdConfigService.getInstance().allAdDatas.get(type.hashCode());
        CopyOnWriteArrayList<AdBase> failed = failMap.get(type.hashCode());
        for (int i = 0; ads != null && i < ads.size(); i++) {
            AdsData ad = ads.get(i);
            AdAdapter adapter = getCreatedAdAdapter(ad);
            // A slot is skipped if it has no adapter, has failed since the last resetFail, or is
            // refused by AdLoadHelper.
            if (adapter == null || (failed != null && failed.contains(ad))
                    || !AdLoadHelper.getInstance().checkLoad(type, ad.name, ad.adId)) {
                continue;
            }
            // This runs before the loading test, so a load that the timeout clears can start again
            // in the same pass.
            adapter.isLoadingTimeOut(page, LOADING_TIMEOUT);
            // A loading adapter is never asked again. A ready ad is reloaded only once
            // AdTimeOutHelper finds its adLoadedTime expired, so an ad left unused past its limit
            // gets a fresh load.
            if (!adapter.loading && (!adapter.isReady() || AdTimeOutHelper.getInstance().isAdLoadedTimeOut(type, ad.adLoadedTime))) {
                NGLog.d("NGAds_cache_", ad);
                adapter.loadAd(ad);
            }
        }
    }

    /**
     * Lets cache try the type's failed slots again. onAdClosed calls this before recaching.
     */
    public void resetFail(String type) {
        failMap.remove(type.hashCode());
    }

    /** Forgets what was loaded, failed or shown, then caches every type again. */
    public void resetAd() {
        for (Map.Entry<AdsData, AdAdapter> e : adapters.entrySet()) {
            e.getValue().reset();
            // Zeroing the load time keeps an old ad from counting as loaded in the expiry test or
            // in the bidding best-score scan.
            e.getKey().adLoadedTime = 0;
        }
        failMap.clear();
        onShowMap.clear();
        // Unlike in initData, video is cached here at once with the others.
        for (String type : new String[]{"banner", "interstitial", "native", "video"}) {
            cache(type, "");
        }
    }

    public void setDevAdListener(AdListener listener) {
        devListener = listener;
    }

    public void setDelayLoadVideoTime(int seconds) {
        delayLoadVideoTime = seconds;
    }

    /* ------------------------------------------------------------ life cycle */

    public void onCreate(Activity activity) {
        // Density and the banner size class are computed first, from this activity's metrics.
        AdSize.init(activity);
        onCreateViewAd(activity);
    }

    /** The overlay that native ads are shown in. */
    public void onCreateViewAd(Activity activity) {
        NativeManager.getInstance().onCreate(activity);
    }

    public void onResume(Activity activity) {
        IronSourceSDK.onResume(activity);
        for (AdAdapter adapter : adapters.values()) {
            adapter.onResume();
        }
    }

    public void onPause(Activity activity) {
        IronSourceSDK.onPause(activity);
        for (AdAdapter adapter : adapters.values()) {
            adapter.onPause();
        }
    }

    public void onDestroy(Activity activity) {
        for (AdAdapter adapter : adapters.values()) {
            adapter.onDestroy();
        }
        NativeManager.getInstance().onDestroy(activity);
        BannerManager.getInstance().onDestroy(activity);
    }

    /** False while a full-screen ad is up. */
    public boolean canBackPressed() {
        // onShowMap holds an entry from onAdShow until onAdClosed, so back is refused for the
        // whole time an interstitial or video is up. hideNative also uses this to decide whether
        // hidden ads come back.
        return onShowMap.get("interstitial".hashCode()) == null && onShowMap.get("video".hashCode()) == null;
    }

    /* ------------------------------------------------------------ show */

    public boolean hasInterstitial(String from) {
        // True only when AdCtrlManager picks a ready adapter for that page. showInterstitial
        // repeats the same lookup.
        return AdCtrlManager.getInstance().getAdAdapter("interstitial", from) != null;
    }

    public void showInterstitial(String from) {
        AdAdapter adapter = AdCtrlManager.getInstance().getAdAdapter("interstitial", from);
        // With nothing ready, a load is started for this page instead, and nothing is shown.
        if (adapter == null) {
            cache("interstitial", from);
            return;
        }
        // The show is posted to BaseAgent.HANDLER, so it happens after this call returns.
        BaseAgent.HANDLER.post(new ShowInterstitialTask(this, adapter, from, true, adapter.getAdData()));
    }

    /** Third-party interstitials are closed by the user only. */
    public void hideInterstitial() {
        DLog.d("NGAds_hideInterstitial: an interstitial is closed by the user");
    }

    public boolean hasVideo(String from) {
        return AdCtrlManager.getInstance().getAdAdapter("video", from) != null;
    }

    public void showVideo(String from, boolean needRewarded) {
        AdAdapter adapter = AdCtrlManager.getInstance().getAdAdapter("video", from);
        if (adapter == null) {
            cache("video", from);
            return;
        }
        // The page is stored first because mutexHide reads ad.page for the page's mutex rules, and
        // onAdClosed later recaches for ad.page.
        adapter.getAdData().page = from;
        mutexHide(adapter.getAdData());
        BaseAgent.HANDLER.post(new ShowVideoTask(this, adapter, needRewarded, from));
    }

    public boolean hasNative(String from) {
        return AdCtrlManager.getInstance().getAdAdapter("native", from) != null;
    }

    /**
     * Position 1: the native ad at (x, y) in px (-1 centres), as wide as the screen less padding on
     * each side, at its 320x250 design ratio. Position 2: the banner.
     */
    public void showNative(Activity activity, int position, int x, int y, int padding, String from) {
        if (position == 2) {
            showBanner(activity);
            return;
        }
        // Example: a 1080 px screen with padding 40 gives a width of 1000 and a height of 1000 *
        // 250 / 320 = 781, after integer division.
        int width = AdSize.getWidthPixels() - 2 * padding;
        BaseAgent.HANDLER.post(new ShowNativeOnActivityTask(this, activity, x, y, width, width * 250 / 320, from));
    }

    /** Position 1: a native ad fills the container; 2: the banner does. */
    public void showNative(ViewGroup container, int position, String from) {
        BaseAgent.HANDLER.post(new ShowNativeInContainerTask(this, container, position, from));
    }

    /** With no full-screen ad up, the banner that showing the native hid comes back. */
    public void hideNative() {
        // Both runnables go to the same handler and run in order, so the native is removed before
        // the restore check. The restore is skipped while an interstitial or video is still in
        // onShowMap.
        BaseAgent.HANDLER.post(new RemoveNativeTask(this));
        BaseAgent.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (canBackPressed()) {
                    mutexRestore();
                }
            }
        });
    }

    /** Position 1: top; others: bottom. */
    public void showBanner(Activity activity) {
        // setBanner runs at once on the caller's thread with position 0 and width 0. Only the show
        // is posted.
        BannerManager.getInstance().setBanner(activity, 0, 0);
        BaseAgent.HANDLER.post(new ShowBannerTask(this));
    }

    public void showBanner(Activity activity, int position) {
        BannerManager.getInstance().setBanner(activity, position, 0);
        BaseAgent.HANDLER.post(new ShowBannerTask(this));
    }

    /** The banner scaled to that width in dp. */
    public void showBanner(Activity activity, int position, float dpWidth) {
        BannerManager.getInstance().setBanner(activity, position, dpWidth);
        BaseAgent.HANDLER.post(new ShowBannerTask(this));
    }

    public void hideBanner() {
        BaseAgent.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                BannerManager.getInstance().hideBanner();
            }
        });
    }

    /**
     * Before an ad shows, hides the ads it may not share the screen with (AdMutexHelper's rules);
     * they come back when a full-screen ad closes, and a banner hidden for a native when the native hides.
     */
    public void mutexHide(AdBase ad) {
        String page = ad.page;
        // A native hides the banner unless AdMutexHelper lets banner and native share that page.
        if ("native".equals(ad.type)) {
            nativeIsShow = true;
            if (!AdMutexHelper.getInstance().unMutex(AdMutexHelper.BANNER_NATIVE, "banner", page)) {
                // The |= keeps an earlier hide recorded even when this call reports no change.
                bannerHidden |= BannerManager.getInstance().setBannerVisible(false);
            }
        } else if ("interstitial".equals(ad.type) || "video".equals(ad.type)) {
            // The native is hidden only if one is showing and the page does not allow it beside a
            // full-screen ad. nativeHidden then makes mutexRestore bring it back.
            if (nativeIsShow && !AdMutexHelper.getInstance().unMutex(AdMutexHelper.NATIVE_INTERSTITIAL, "native", page)) {
                NativeManager.getInstance().hideNative();
                nativeHidden = true;
            }
            if (!AdMutexHelper.getInstance().unMutex(AdMutexHelper.BANNER_INTERSTITIAL, "banner", page)) {
                bannerHidden |= BannerManager.getInstance().setBannerVisible(false);
            }
        }
    }

    private void mutexRestore() {
        // Each flag is cleared before acting, so a second restore does nothing until mutexHide
        // sets the flag again.
        if (nativeHidden) {
            nativeHidden = false;
            BaseAgent.HANDLER.post(new ReshowNativeTask(this));
        }
        if (bannerHidden) {
            bannerHidden = false;
            BannerManager.getInstance().setBannerVisible(true);
        }
    }

    /* ------------------------------------------------------------ Facebook bidding */

    /** Lets the best bid win when its price is not below the best cached slot's score. */
    void checkFBidding(String adType) {
        AdAdapter adapter = getBiddingAdapter(adType);
        // Nothing happens until the bidding adapter reports a successful price and holds a best
        // bid.
        if (!(adapter instanceof BiddingAdapter) || !((BiddingAdapter) adapter).isFbidPriceSuccess()) {
            return;
        }
        BiddingAdapter bidding = (BiddingAdapter) adapter;
        BidResponseAdBean bid = bidding.getMaxBidResponseAdBean();
        if (bid == null) {
            return;
        }
        // best starts at 0 and counts only non-bidding slots with a loaded ad. So when none is
        // loaded, any price of 0 or more wins. Example: loaded slots scoring 1.2 and 0.8 give a
        // best of 1.2, so a bid of 1.5 wins and 1.0 loses.
        double best = 0;
        for (AdsData ad : AdConfigService.getInstance().allAdDatas.get(adType.hashCode())) {
            if (!"fbidding".equals(ad.name) && ad.adLoadedTime > 0) {
                best = Math.max(best, ad.score);
            }
        }
        if (bid.getPrice() >= best) {
            BaseAgent.HANDLER.post(new ReportBidWinTask(this, bidding, bid));
        } else {
            BaseAgent.HANDLER.post(new ReportBidLossTask(this, bidding, bid));
            // After a loss, the bidding slot reloads after 5000 + nextInt(25000) ms, which is 5 s
            // to just under 30 s. The what value 1 or 2 carries the type.
            biddingLoadHandler.sendEmptyMessageDelayed(biddingWhat(adType), 5000 + new Random().nextInt(25000));
        }
    }

    /** The Facebook bidding adapter of the type, or null. */
    AdAdapter getBiddingAdapter(String adType) {
        // A null type gives null. Only the first slot named fbidding counts.
        ArrayList<AdsData> ads = adType == null ? null : AdConfigService.getInstance().allAdDatas.get(adType.hashCode());
        for (int i = 0; ads != null && i < ads.size(); i++) {
            if ("fbidding".equals(ads.get(i).name)) {
                return getCreatedAdAdapter(ads.get(i));
            }
        }
        return null;
    }

    private static int biddingWhat(String type) {
        // Every type but interstitial maps to 2, the video code.
        return "interstitial".equals(type) ? 1 : 2;
    }

    /* ------------------------------------------------------------ the internal listener */

    private class InnerListener extends AdsListener {
        @Override
        public void onAdInit(AdBase ad) {
            devListener.onAdInit(ad, ad.name);
        }

        @Override
        public void onAdStartLoad(AdBase ad) {
            devListener.onAdStartLoad(ad);
        }

        @Override
        public void onAdLoadSucceeded(AdBase ad) {
            // The load time feeds the expiry test in cache and the best-score scan in
            // checkFBidding. Leaving failMap lets cache load this slot again.
            ad.adLoadedTime = System.currentTimeMillis();
            CopyOnWriteArrayList<AdBase> failed = failMap.get(ad.type.hashCode());
            if (failed != null) {
                failed.remove(ad);
            }
            NGLog.d("NGAds_loaded_", ad);
            devListener.onAdLoadSucceeded(ad);
            if (getCreatedAdAdapter(ad) instanceof BiddingAdapter) {
                // A bidding slot's load starts the price check at once, with no delay.
                priceCheckHandler.sendEmptyMessage(biddingWhat(ad.type));
            }
        }

        @Override
        public void onAdError(AdBase ad, String msg, Exception e) {
            DLog.d("NGAds_error_" + ad.name + "_" + ad.type + "_" + ad.adId + ": " + msg);
            devListener.onAdError(ad, msg, e);
            // An ad with no type is only reported to the game. It is never recorded as failed.
            if (ad.type == null) {
                return;
            }
            ad.lastLoadFailedTime = System.currentTimeMillis();
            CopyOnWriteArrayList<AdBase> failed = failMap.get(ad.type.hashCode());
            if (failed == null) {
                failed = new CopyOnWriteArrayList<>();
                failMap.put(ad.type.hashCode(), failed);
            }
            // The list holds each slot once, so repeated errors do not grow it.
            if (!failed.contains(ad)) {
                failed.add(ad);
            }
            ArrayList<AdsData> slots = AdConfigService.getInstance().allAdDatas.get(ad.type.hashCode());
            // This fires only when every configured slot of the type is in the failed list. With
            // three interstitial slots, it fires on the third distinct failure, and again on each
            // later error while all three stay failed.
            if (slots != null && failed.containsAll(slots)) {
                devListener.onAdNoFound(ad);
            }
            if (getCreatedAdAdapter(ad) instanceof BiddingAdapter) {
                // A failed bidding load retries after the same random delay of 5 s to 30 s used
                // after a lost bid.
                biddingLoadHandler.sendEmptyMessageDelayed(biddingWhat(ad.type), 5000 + new Random().nextInt(25000));
            }
        }

        @Override
        public void onAdShow(AdBase ad) {
            // Each type holds one entry, so a second ad of the same type replaces the first in
            // onShowMap.
            onShowMap.put(ad.type.hashCode(), ad);
            AdConfigService.getInstance().adLastShowTimeMap.put(ad.name + "_" + ad.type, System.currentTimeMillis());
            // Clearing the load time marks the shown ad as spent, so checkFBidding no longer
            // counts it as loaded.
            ad.adLoadedTime = 0;
            // Only AdsData slots with an impressions record are counted, and the count is saved
            // right after the increment.
            if (ad instanceof AdsData && ((AdsData) ad).current_impressions != null) {
                ((AdsData) ad).current_impressions.had_impressions++;
                AdImpressionsUtil.save((AdsData) ad);
            }
            AdEvent.event(ad, "show");
            devListener.onAdShow(ad);
        }

        @Override
        public void onAdClicked(AdBase ad) {
            AdEvent.event(ad, "click");
            devListener.onAdClicked(ad);
        }

        @Override
        public void onAdClosed(AdBase ad) {
            // Removing the entry first makes canBackPressed true again before the game hears of
            // the close.
            onShowMap.remove(ad.type.hashCode());
            devListener.onAdClosed(ad);
            // Only full-screen closes restore ads that mutexHide hid. A banner or native close
            // leaves them hidden.
            if (!"banner".equals(ad.type) && !"native".equals(ad.type)) {
                mutexRestore();
            }
            // Failures are forgotten and the type is recached for the closed ad's page, so the
            // next show can find a fresh ad.
            resetFail(ad.type);
            cache(ad.type, ad.page);
        }

        @Override
        public void onRewarded(AdBase ad) {
            devListener.onRewarded(ad);
        }

        @Override
        public void onAdView(AdBase ad) {
            devListener.onAdView(ad);
        }

        @Override
        public void onAdViewEnd(AdBase ad) {
            devListener.onAdViewEnd(ad);
        }
    }

    /* ------------------------------------------------------------ versions, meta-data, time */

    /** Compares a static String field of an SDK class (e.g. BuildConfig.VERSION_NAME) with the version expected. */
    public static void checkVersion(String className, String fieldName, String expected, String platform) {
        String installed;
        try {
            // getField finds only public fields, and get(null) needs a static one. Any failure,
            // such as a missing SDK class, leaves installed null, which never equals expected, so
            // a toast follows.
            installed = String.valueOf(Class.forName(className).getField(fieldName).get(null));
        } catch (Exception e) {
            installed = null;
        }
        checkVersion(installed, expected, platform);
    }

    /** On a mismatch, a toast names the version to use. */
    public static void checkVersion(String installed, String expected, String platform) {
        // expected must not be null, but installed may be.
        if (!expected.equals(installed)) {
            DLog.d("NGAds_checkVersion " + platform + ": " + installed + " instead of " + expected);
            BaseAgent.HANDLER.post(new VersionErrorToastTask(platform, expected));
        }
    }

    public static String getAppMetaData(Context context, String key) {
        return AppUtils.getMetaDataInApp(context, key);
    }

    /** Answers with the current time, on the main thread. */
    public void getTime(TimeCallBack callBack) {
        // The time is taken when the posted runnable runs, not when getTime is called.
        BaseAgent.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callBack.onTime(System.currentTimeMillis());
            }
        });
    }

    public void smaatoInit() {
        SmaatoSDK.init();
    }

    /** The user's age from the age policy, before each Smaato load. */
    public void smaatoSetAge() {
        SmaatoSdk.setAge(Constant.agreeChildren);
    }

    /* ------------------------------------------------------------ the age policy */

    /** A new user has not yet answered the age policy. */
    public boolean isNewUserHowPolicy() {
        // This defaults to true while the key has never been written. AgeConfirmListener stores
        // false once the user confirms.
        return AppStart.cache.getBoolean("age_policy", true);
    }

    /**
     * The age-policy dialog: the policy text with its link, the birth month and year (a tap opens
     * the pickers, reset clears them) and the confirm button, which passes the age on.
     */
    public void showAgePolicy(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.mansionpuzzle_age_policy);
        // The dialog is not cancelable, so back or an outside tap cannot close it. Only the
        // confirm listener dismisses it.
        dialog.setCancelable(false);
        TextView policy = dialog.findViewById(R.id.mansionpuzzle_policyText);
        String link = activity.getString(R.string.mansionpuzzle_privacy_policy);
        String text = activity.getString(R.string.mansionpuzzle_age_policy_text, link);
        SpannableString spannable = new SpannableString(text);
        // The span covers the first place the link string appears in the formatted text, so the
        // text resource must contain that string.
        spannable.setSpan(new PrivacyLinkSpan(this, activity.getString(R.string.mansionpuzzle_privacy_url), activity),
                text.indexOf(link), text.indexOf(link) + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        policy.setText(spannable);
        // LinkMovementMethod is what lets a tap on the span reach PrivacyLinkSpan.
        policy.setMovementMethod(LinkMovementMethod.getInstance());
        dateText = dialog.findViewById(R.id.mansionpuzzle_dateText);
        // AgeConfirmListener compares against this exact placeholder, trailing space included, to
        // tell whether a date was picked. The two strings must match.
        dateText.setText("MM/YYYY ");
        dateText.setOnClickListener(new OpenDateDialogListener(this, activity));
        dialog.findViewById(R.id.mansionpuzzle_resetBtn).setOnClickListener(new ResetDateListener(this));
        dialog.findViewById(R.id.mansionpuzzle_confirmBtn).setOnClickListener(new AgeConfirmListener(this, dialog, activity));
        dialog.show();
    }

    /**
     * Year and month pickers, each opening on its empty entry: years are the 95 up to this one,
     * then the empty 96th; months have the empty entry 6th, amid the twelve.
     */
    void showDateDialog(Activity activity) {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        yearList = new ArrayList<>();
        // The oldest year offered is 94 years back, so no earlier birth year can be entered.
        for (int y = thisYear - 94; y <= thisYear; y++) {
            yearList.add(String.valueOf(y));
        }
        yearList.add("");
        monthList = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            monthList.add(String.valueOf(m));
        }
        // Inserting at index 5 shifts 6 to 12 up one place, giving 1, 2, 3, 4, 5, empty, 6 to 12.
        // indexOf then finds the empty entry at index 5.
        monthList.add(5, "");
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.mansionpuzzle_age_date);
        NumberPicker yearPicker = picker(dialog, R.id.mansionpuzzle_yearPicker, yearList);
        yearPicker.setOnValueChangedListener(new IgnoreValueChangeListener(this));
        NumberPicker monthPicker = picker(dialog, R.id.mansionpuzzle_monthPicker, monthList);
        monthPicker.setOnValueChangedListener(new IgnoreValueChangeListener(this));
        Button ok = dialog.findViewById(R.id.mansionpuzzle_okBtn);
        ok.setOnClickListener(new DateOkListener(this, yearPicker, monthPicker, activity, ok, dialog));
        dialog.show();
    }

    private static NumberPicker picker(Dialog dialog, int id, List<String> values) {
        NumberPicker picker = dialog.findViewById(id);
        // Values start at 1, so picker value v shows values.get(v - 1). Code reading the picker
        // must subtract one to index the list.
        picker.setMinValue(1);
        picker.setMaxValue(values.size());
        picker.setDisplayedValues(values.toArray(new String[0]));
        // indexOf returns the first empty entry, and each list above holds exactly one.
        picker.setValue(values.indexOf("") + 1);
        return picker;
    }

    /** "MM/YYYY". */
    static String getTimeOfYMD(int year, int month) {
        // The month comes first, padded to two digits, and the year is padded to four. Month 3
        // becomes 03.
        return String.format(Locale.US, "%02d/%04d", month, year);
    }

    /** A "y-M-d" date, null when unreadable. */
    static Date convertToDate(String date) {
        try {
            // The single M and d accept one- or two-digit months and days. A ParseException gives
            // null instead.
            return new SimpleDateFormat("yyyy-M-d", Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whole years from the birth date to today. */
    static int getAgeFromBirthTime(Date birth) {
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        int years = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // One year is taken off while today's day of the year is before the birth day of the year.
        // A birth on day 200 gives 29 on day 100 of the year thirty years later, and 30 from day
        // 200 on.
        return now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? years - 1 : years;
    }
}
