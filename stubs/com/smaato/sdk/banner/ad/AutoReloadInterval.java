// Stand-in for Smaato's banner reload intervals (com.smaato.sdk.banner.ad), see SmaatoSdk.
package com.smaato.sdk.banner.ad;

public enum AutoReloadInterval {
    DISABLED
}
