// Stand-in for the maker's analytics library (com.fineboost.analytics): records the events it is
// given by printing them; there is no analytics server here.
package com.fineboost.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.fineboost.analytics.utils.YiException;

import java.util.Map;

public class DataAgent {
    public static void trackGoogleEvent(String source, String medium, String term, String content, String campaign) {
        record("install_referrer", "source=" + source + " medium=" + medium + " term=" + term
                + " content=" + content + " campaign=" + campaign);
    }

    public static void trackSelfEvent(String adnetwork, String res, String adtype, String etype, String pkgname, String adPubid, String sdk) {
        record("self_ad", "adnetwork=" + adnetwork + " res=" + res + " adtype=" + adtype + " etype=" + etype
                + " pkgname=" + pkgname + " ad_pubid=" + adPubid + " sdk=" + sdk);
    }

    public static void trackEvent(String name, Map<String, String> params) throws YiException {
        if (TextUtils.isEmpty(name)) {
            throw new YiException("event name is empty");
        }
        record(name, String.valueOf(params));
    }

    public static void onExit(Context context) {
        record("exit", context.getPackageName());
    }

    private static void record(String event, String params) {
        System.out.println("DataAgent event " + event + " " + params);
    }
}
