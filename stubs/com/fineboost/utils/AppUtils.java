// Stand-in for the maker's core library (com.fineboost.*): looks up installed packages and this
// app's version and manifest <meta-data>.
package com.fineboost.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class AppUtils {
    public static boolean isInstallPackage(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 0 when unknown. */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The value as text (numbers too), null when absent. */
    @SuppressWarnings("deprecation")
    public static String getMetaDataInApp(Context context, String key) {
        Object value = metaData(context).get(key);
        return value == null ? null : value.toString();
    }

    /** 0 when absent. */
    public static int getMetaDataByInt(Context context, String key) {
        return metaData(context).getInt(key);
    }

    private static Bundle metaData(Context context) {
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return data == null ? Bundle.EMPTY : data;
        } catch (PackageManager.NameNotFoundException e) {
            return Bundle.EMPTY;
        }
    }
}
