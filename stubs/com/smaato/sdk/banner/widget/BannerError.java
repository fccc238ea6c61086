// Stand-in for Smaato's banner error (com.smaato.sdk.banner.widget), see SmaatoSdk.
package com.smaato.sdk.banner.widget;

public enum BannerError {
    INVALID_REQUEST
}
