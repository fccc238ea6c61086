/*
 * Thin wrappers over the DataAgent analytics API: ad events carrying the ad's fields, a
 * push-message event, and the exit hook.
 */
package com.my.mansion.puzzle.match.design.home.adboost.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fineboost.analytics.DataAgent;
import com.fineboost.analytics.utils.YiException;
import com.fineboost.core.plugin.Constant;
import com.my.mansion.puzzle.match.design.home.adboost.model.SelfAdData;

import java.util.concurrent.ConcurrentHashMap;

public class EventUtils {

    public static final String CLICK = "click";
    public static final String INSTALL = "install";
    public static final String SHOW = "show";
    public static final String CLOSE = "close";

    /**
     * Without adData, pkgname and res are sent empty. An empty ad_pubid falls back to
     * Constant.pubid, and the source is always "fineadboost".
     */
    public static void event(String adnetwork,String etype, String adtype,SelfAdData adData){
        String pkgname = "";
        String ad_pubid = "";
        String res = "";
        if(adData!=null){
            pkgname = adData.pkgname;
            ad_pubid = adData.ad_pubid;
            res = adData.res;
        }

        if(TextUtils.isEmpty(ad_pubid)){
            ad_pubid = Constant.pubid;
        }
        DataAgent.trackSelfEvent(adnetwork,res,adtype,etype,pkgname,ad_pubid,"fineadboost");
    }

    /**
     * The numeric type is sent as a string under "etype" in "app_msg_push". A YiException is
     * printed and not rethrown.
     */
    public static void eventPush(int type){
        ConcurrentHashMap<String, String> eventParams = new ConcurrentHashMap<String, String>(1);
        eventParams.put("etype",String.valueOf(type));
        try {
            DataAgent.trackEvent("app_msg_push", eventParams);
        } catch (YiException e) {
            e.printStackTrace();
        }
    }

    public static void exit(Context context){
        DataAgent.onExit(context);
    }
}
