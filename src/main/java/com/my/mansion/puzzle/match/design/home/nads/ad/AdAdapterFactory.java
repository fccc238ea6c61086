/*
 * Turns an ad configuration into a fresh, unloaded adapter in two steps. First hasThisPlatform
 * rejects a null config, an empty name or type, or a platform whose SDK check fails. Then the type
 * string picks one of four per-format builders, and each builder maps the network name to its
 * concrete class. Every failed match yields null, so callers must null-check the result. The
 * config itself is not passed to the adapter here, so the caller must hand it to loadAd
 * afterwards. All matching is exact and case-sensitive.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad;

import android.text.TextUtils;

import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.AdPlatform;
import com.my.mansion.puzzle.match.design.home.nads.ad.admob.AdMobBanner;
import com.my.mansion.puzzle.match.design.home.nads.ad.admob.AdMobInterstitial;
import com.my.mansion.puzzle.match.design.home.nads.ad.admob.AdMobNative;
import com.my.mansion.puzzle.match.design.home.nads.ad.admob.AdMobVideo;
import com.my.mansion.puzzle.match.design.home.nads.ad.admob.AdNative;
import com.my.mansion.puzzle.match.design.home.nads.ad.admob.AdNativeBanner;
import com.my.mansion.puzzle.match.design.home.nads.ad.admob.AdNativeInterstitial;
import com.my.mansion.puzzle.match.design.home.nads.ad.applovin.AppLovinBanner;
import com.my.mansion.puzzle.match.design.home.nads.ad.applovin.AppLovinInterstitial;
import com.my.mansion.puzzle.match.design.home.nads.ad.applovin.AppLovinVideo;
import com.my.mansion.puzzle.match.design.home.nads.ad.chartboost.ChartBoostInterstitial;
import com.my.mansion.puzzle.match.design.home.nads.ad.chartboost.ChartBoostVideo;
import com.my.mansion.puzzle.match.design.home.nads.ad.facebook.FacebookBanner;
import com.my.mansion.puzzle.match.design.home.nads.ad.facebook.FacebookInterstitial;
import com.my.mansion.puzzle.match.design.home.nads.ad.facebook.FacebookVideo;
import com.my.mansion.puzzle.match.design.home.nads.ad.fbidding.FbiddingInterstitial;
import com.my.mansion.puzzle.match.design.home.nads.ad.fbidding.FbiddingVideo;
import com.my.mansion.puzzle.match.design.home.nads.ad.fineboost.FineBoostInterstital;
import com.my.mansion.puzzle.match.design.home.nads.ad.fineboost.FineBoostVideo;
import com.my.mansion.puzzle.match.design.home.nads.ad.inmobi.InMoBiAdBanner;
import com.my.mansion.puzzle.match.design.home.nads.ad.inmobi.InMoBiAdInterstitial;
import com.my.mansion.puzzle.match.design.home.nads.ad.inmobi.InMoBiAdNative;
import com.my.mansion.puzzle.match.design.home.nads.ad.inmobi.InMoBiAdVideo;
import com.my.mansion.puzzle.match.design.home.nads.ad.ironsource.IronSourceInterstitial;
import com.my.mansion.puzzle.match.design.home.nads.ad.ironsource.IronSourceVideo;
import com.my.mansion.puzzle.match.design.home.nads.ad.mobvista.MobvistaBanner;
import com.my.mansion.puzzle.match.design.home.nads.ad.mobvista.MobvistaInterstitial;
import com.my.mansion.puzzle.match.design.home.nads.ad.mobvista.MobvistaVideo;
import com.my.mansion.puzzle.match.design.home.nads.ad.smaato.SmaatoBiddingBanner;
import com.my.mansion.puzzle.match.design.home.nads.ad.smaato.SmaatoBiddingInterstital;
import com.my.mansion.puzzle.match.design.home.nads.ad.toutiao.TouTiaoInterstitial;
import com.my.mansion.puzzle.match.design.home.nads.ad.toutiao.TouTiaoVideo;
import com.my.mansion.puzzle.match.design.home.nads.ad.unity.UnityInterstitial;
import com.my.mansion.puzzle.match.design.home.nads.ad.unity.UnityVideo;
import com.my.mansion.puzzle.match.design.home.nads.ad.vungle.VungleBanner;
import com.my.mansion.puzzle.match.design.home.nads.ad.vungle.VungleInterstitial;
import com.my.mansion.puzzle.match.design.home.nads.ad.vungle.VungleNative;
import com.my.mansion.puzzle.match.design.home.nads.ad.vungle.VungleVideo;

public class AdAdapterFactory {
    /**
     * Example: type "video" with name "admob" returns an AdMobVideo. Type "native" with name
     * "facebook" may pass the platform check, but the native builder has no facebook entry, so the
     * result is null.
     */
    public static AdAdapter createAdAdapter(AdBase adBase) {
        if (!hasThisPlatform(adBase)) {
            return null;
        }

        // Only these four exact lowercase type strings are recognized. Any other value, such as
        // "Video", falls through to the final null.
        if ("banner".equals(adBase.type)) {
            return createBannerAdAdapter(adBase);
        } else if ("interstitial".equals(adBase.type)) {
            return createInterstitialAdAdapter(adBase);
        } else if ("native".equals(adBase.type)) {
            return createNativeAdAdapter(adBase);
        } else if ("video".equals(adBase.type)) {
            return createVideoAdAdapter(adBase);
        }

        return null;
    }

    /**
     * Covers eight networks. When called directly it skips hasThisPlatform, so it expects a
     * non-null adBase, because reading the name of a null one throws NullPointerException. A null
     * or unlisted name returns null, because each literal sits on the left of equals.
     */
    public static BannerAdAdapter createBannerAdAdapter(AdBase adBase) {
        if ("admob".equals(adBase.name)) {
            return new AdMobBanner();
        } else if ("adnative".equals(adBase.name)) {
            return new AdNativeBanner();
        } else if ("facebook".equals(adBase.name)) {
            return new FacebookBanner();
        } else if ("inmobi".equals(adBase.name)) {
            return new InMoBiAdBanner();
        } else if ("smaato".equals(adBase.name)) {
            return new SmaatoBiddingBanner();
        } else if ("mobvista".equals(adBase.name)) {
            return new MobvistaBanner();
        } else if ("vungle".equals(adBase.name)) {
            return new VungleBanner();
        } else if ("applovin".equals(adBase.name)) {
            return new AppLovinBanner();
        }

        return null;
    }

    /**
     * Covers fourteen networks, the widest list. The keys are the strings the config must carry,
     * such as "ironsrc" and "unityads", not the class names. The preconditions are the same as for
     * the banner builder: the adBase must be non-null, and an unknown name gives null.
     */
    public static InterstitialAdAdapter createInterstitialAdAdapter(AdBase adBase) {
        if ("admob".equals(adBase.name)) {
            return new AdMobInterstitial();
        } else if ("adnative".equals(adBase.name)) {
            return new AdNativeInterstitial();
        } else if ("facebook".equals(adBase.name)) {
            return new FacebookInterstitial();
        } else if ("ironsrc".equals(adBase.name)) {
            return new IronSourceInterstitial();
        } else if ("mobvista".equals(adBase.name)) {
            return new MobvistaInterstitial();
        } else if ("unityads".equals(adBase.name)) {
            return new UnityInterstitial();
        } else if ("vungle".equals(adBase.name)) {
            return new VungleInterstitial();
        } else if ("fbidding".equals(adBase.name)) {
            return new FbiddingInterstitial();
        } else if ("inmobi".equals(adBase.name)) {
            return new InMoBiAdInterstitial();
        } else if ("chartboost".equals(adBase.name)) {
            return new ChartBoostInterstitial();
        } else if ("smaato".equals(adBase.name)) {
            return new SmaatoBiddingInterstital();
        } else if ("fineboost".equals(adBase.name)) {
            return new FineBoostInterstital();
        } else if ("applovin".equals(adBase.name)) {
            return new AppLovinInterstitial();
        } else if ("toutiao".equals(adBase.name)) {
            return new TouTiaoInterstitial();
        }

        return null;
    }

    /**
     * Only four networks have native adapters. Any other name returns null, even one with banner
     * or interstitial support such as "facebook".
     */
    public static NativeAdAdapter createNativeAdAdapter(AdBase adBase) {
        if ("admob".equals(adBase.name)) {
            return new AdMobNative();
        } else if ("adnative".equals(adBase.name)) {
            return new AdNative();
        } else if ("vungle".equals(adBase.name)) {
            return new VungleNative();
        } else if ("inmobi".equals(adBase.name)) {
            return new InMoBiAdNative();
        }

        return null;
    }

    /**
     * Twelve networks have video adapters. "adnative" and "smaato", which are listed for
     * interstitials, are absent here and return null.
     */
    public static VideoAdAdapter createVideoAdAdapter(AdBase adBase) {
        if ("admob".equals(adBase.name)) {
            return new AdMobVideo();
        } else if ("facebook".equals(adBase.name)) {
            return new FacebookVideo();
        } else if ("ironsrc".equals(adBase.name)) {
            return new IronSourceVideo();
        } else if ("mobvista".equals(adBase.name)) {
            return new MobvistaVideo();
        } else if ("unityads".equals(adBase.name)) {
            return new UnityVideo();
        } else if ("vungle".equals(adBase.name)) {
            return new VungleVideo();
        } else if ("fbidding".equals(adBase.name)) {
            return new FbiddingVideo();
        } else if ("inmobi".equals(adBase.name)) {
            return new InMoBiAdVideo();
        } else if ("chartboost".equals(adBase.name)) {
            return new ChartBoostVideo();
        } else if ("fineboost".equals(adBase.name)) {
            return new FineBoostVideo();
        } else if ("applovin".equals(adBase.name)) {
            return new AppLovinVideo();
        } else if ("toutiao".equals(adBase.name)) {
            return new TouTiaoVideo();
        }

        return null;
    }

    /**
     * TextUtils.isEmpty is true for both null and zero-length strings, so a missing name or type
     * is refused before the platform lookup runs.
     */
    public static boolean hasThisPlatform(AdBase adBase) {
        if (adBase == null || TextUtils.isEmpty(adBase.name) || TextUtils.isEmpty(adBase.type)) {
            return false;
        }
        // The outcome rests wholly on AdPlatform.isPlatformSdkIn for this name. A false result
        // here stops createAdAdapter before any adapter is built.
        boolean jarLoaded = AdPlatform.isPlatformSdkIn(adBase.name);
        return jarLoaded;
    }
}
