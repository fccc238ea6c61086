// Stand-in for the InMobi SDK (com.inmobi.sdk), which is not rebuilt: only its version, the one
// this stand-in stands for.
package com.inmobi.sdk;

public class InMobiSdk {
    public static String getVersion() {
        return "9.0.7";
    }
}
