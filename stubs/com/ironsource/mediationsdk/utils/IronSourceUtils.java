// Stand-in for ironSource's utilities (com.ironsource.mediationsdk.utils), see IronSource: the
// version this stand-in stands for.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    public static String getSDKVersion() {
        return "6.17.0";
    }
}
