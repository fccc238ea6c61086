/*
 * Turns a click on a self-promoted ad into an Android Intent and launches it. gotoAction first
 * records the click as a task through TaskUtils. getIntent then picks the target from the ad's
 * tasktype and action: a store app taken from the market config, a social app or its web page, the
 * in-app AdActivity browser, a plain VIEW intent, or the more/offer screens in SelfAgent. Every
 * URL passes through buildUrl, which fills in placeholders and adds a referrer to store links.
 * When no intent can be built, the ad's weburl is the fallback, and weburl is also retried when
 * launching throws.
 */
package com.my.mansion.puzzle.match.design.home.adboost.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;
import com.fineboost.core.plugin.MarketInfo;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.my.mansion.puzzle.match.design.home.adboost.AdActivity;
import com.my.mansion.puzzle.match.design.home.adboost.SelfAgent;
import com.my.mansion.puzzle.match.design.home.adboost.model.DataAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.model.SelfAdData;
import com.my.mansion.puzzle.match.design.home.adboost.model.SelfMarketInfo;

/**
 * 广告点击跳转工具类
 */

public final  class ActionUtils {
    /**
     * Takes the next ad for the position from DataAdapter and launches it with the application
     * context, tagged as "interstitial". Nothing happens when no ad is returned.
     */
    public static void gotoAction(String position){
        SelfAdData adData = DataAdapter.getNextSelfAdData(position);
        if(adData!=null){
            gotoAction(AppStart.mApp,adData, "interstitial");
        }
    }


    /**
     * A null or empty url is returned unchanged. Example: for host package com.a and adtype
     * "banner", a play.google.com link gets
     * "&referrer=utm_source%3Dcom.a%26utm_content%3Dbanner%26utm_campaign%3D" plus the build
     * version appended.
     */
    private static String buildUrl(String url,SelfAdData adData,String adtype){
        if(!TextUtils.isEmpty(url)){
            try {
                // Skipping links that already carry a referrer keeps the parameter from being
                // appended twice.
                if(url.contains("play.google.com")&&!url.contains("referrer=utm_source")){
                    url += "&referrer=utm_source%3D"+ AppStart.mApp.getPackageName()+"%26utm_content%3D"+adtype+"%26utm_campaign%3D"+DeviceUtils.getBuildVersion();
                }
                // If a replacement throws, the catch below swallows it and the url keeps only the
                // steps done so far.
                url = url.replace("$PKGNAME",adData.pkgname);
                url = url.replace("$HostPKGNAME",AppStart.mApp.getPackageName());

                url = url.replace("$AdType",adtype);
                url = url.replace("$ACCOUNT",adtype);
            }catch (Exception e){

            }
        }
        DLog.d("market url==>"+url);
        return url;
    }

    /**
     * 跳转市场
     * @param adData
     * @return
     */
    private static Intent getMarketIntent(SelfAdData adData){
        // Tries the main market key first, then each key in other in order, and keeps the first
        // market whose app is installed. It returns null when there is no market config or no
        // listed market app is installed.
        SelfMarketInfo market = adData.market;

        if(market!=null){
            MarketInfo info = null;
            if(adData.market.main!=null){
                info = Constant.marketInfos.get(adData.market.main);
                if(info!=null){
                    if(!AppUtils.isInstallPackage(AppStart.mApp, info.pkgname)){
                        info = null;
                    }
                }
            }
            if(info==null&&adData.market.other!=null){
                for(String key:adData.market.other){
                    info = Constant.marketInfos.get(key);
                    if(info!=null){
                        if(!AppUtils.isInstallPackage(AppStart.mApp, info.pkgname)){
                            info = null;
                        }
                    }
                    if(info!=null){
                        break;
                    }

                }
            }
            if(info!=null){
                Intent intent = new Intent("android.intent.action.VIEW"  , Uri.parse(buildUrl(info.uri,adData,adData.adtype)));
                // Pinning the intent to the market app's package makes the store URI open in that
                // app rather than in whatever else can handle it.
                intent.setPackage(info.pkgname);
                return intent;
            }
        }
        return null;
    }

    /**
     * 跳转三方应用
     * @param adData
     * @return
     */
    private static Intent getSocialIntent(SelfAdData adData){
        String feature = adData.feature;
        String socialid = adData.socialid;
        String pageid = adData.pageid;
        MarketInfo info = Constant.marketInfos.get(feature);
        Intent intent = null;
        try {
            if(info!=null){
                String url = "";
                if("facebook".equals(feature)&& AppUtils.isInstallPackage(AppStart.mApp, info.pkgname)){
                    if(!TextUtils.isEmpty(pageid)){
                        url = "fb://page/"+pageid;
                    }else if(!TextUtils.isEmpty(socialid)){
                        url = "fb://profile/"+socialid;
                    }
                }else if(!AppUtils.isInstallPackage(AppStart.mApp, info.pkgname)){
                    url = info.weburl;
                }else {
                    url = info.uri;
                }
                if(!TextUtils.isEmpty(url)){
                    // The id is passed as the adtype argument, so it fills the $AdType and
                    // $ACCOUNT placeholders. With no usable id, intent stays null.
                    if("facebook".equals(feature)&& !TextUtils.isEmpty(pageid)){
                        intent = new Intent("android.intent.action.VIEW"  , Uri.parse(buildUrl(url,adData,pageid)));
                    }else if(!TextUtils.isEmpty(socialid)){
                        intent = new Intent("android.intent.action.VIEW"  , Uri.parse(buildUrl(url,adData,socialid)));
                    }
                }

            }
        }catch (Exception e){
            DLog.e(e);
        }

        // The click time, in seconds, is stored under "last_click_time_" plus the feature even
        // when no intent was built or an exception was caught.
        if(!TextUtils.isEmpty(feature)){
            long time = System.currentTimeMillis()/1000;
            AppStart.cache.putLong("last_click_time_"+feature,time);
        }
        return intent;
    }

    /**
     * 广告点击动作
     * @param context
     * @param data
     * @param adtype
     */
    public static void gotoAction(Context context,SelfAdData data,String adtype){
        try {
            // The task is recorded before the intent is built, so the click counts even if the
            // launch fails.
            TaskUtils.addTaskData(data,adtype);
            Intent intent = getIntent(context,data);
            if(intent!=null){
                context.startActivity(intent);
            }

        }catch (Exception e){
            try {
                // Fallback after any failure in building or starting the intent: open the ad's
                // weburl directly in a new task.
                if (!TextUtils.isEmpty(data.weburl)) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(buildUrl(data.weburl,data,data.adtype)));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }catch (Exception e1){
                DLog.e("gotoAction error ", e);
            }

        }


    }

    public static Intent getIntent(Context context,SelfAdData data){
        Intent intent = null;
        // A null ad yields no intent, so gotoAction starts nothing.
        if(data == null){
            return null;
        }
        // For install tasks the action picks the target. An unlisted action leaves intent null, so
        // the weburl fallback below applies.
        if ("install".equals(data.tasktype)) {
            switch (data.action) {
                case "browse":
                    intent = new Intent("android.intent.action.VIEW" , Uri.parse(buildUrl(data.weburl,data,data.adtype)));
                    break;
                case "market": {
                    intent = getMarketIntent(data);
                    break;
                }
                case "webview": {
                    intent = new Intent(context, AdActivity.class);
                    intent.putExtra("view_type", AdActivity.BROWSER);
                    intent.putExtra("url", buildUrl(data.weburl,data,data.adtype));
                    break;
                }
                case "more": {
                    // "more" and "offer" open SelfAgent screens directly and return null, which
                    // skips both the weburl fallback and the launch in gotoAction.
                    SelfAgent.showMore();
                    return null;
                }
                case "offer": {
                    SelfAgent.showOffer(0);
                    return null;
                }
                default:

            }
        }else if ("follow".equals(data.tasktype)) {
            intent = getSocialIntent(data);
        }
        // Any path that produced no intent falls back to viewing weburl when one is set.
        if(intent==null&&!TextUtils.isEmpty(data.weburl)){
            intent = new Intent("android.intent.action.VIEW"  , Uri.parse(buildUrl(data.weburl,data,data.adtype)));
        }
        if(intent!=null){
            // NEW_TASK is needed because the context may be the application context
            // (gotoAction(String) passes AppStart.mApp), and starting an activity from outside an
            // activity requires this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

}
