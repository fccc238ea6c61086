// Stand-in for the maker's core library (com.fineboost.*): the device's screen, network and build.
package com.fineboost.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

public class DeviceUtils {
    public static int dip2px(Context context, int dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static int getWidthPixels(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getHeightPixels(Context context) {
        return metrics(context).heightPixels;
    }

    /** "height*width" in pixels. */
    public static String getHeightAndWidth(Context context) {
        return getHeightPixels(context) + "*" + getWidthPixels(context);
    }

    public static int getOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }

    /** A large or extra-large screen. */
    public static boolean isPad(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The active network is connected. */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /** The Android release, e.g. "14". */
    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
