// Stand-in for the Chartboost SDK (com.chartboost.sdk), which is not rebuilt: only its version,
// the one this stand-in stands for.
package com.chartboost.sdk;

public class Chartboost {
    public static String getSDKVersion() {
        return "8.0.2";
    }
}
