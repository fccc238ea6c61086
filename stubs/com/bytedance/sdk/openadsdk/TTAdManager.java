// Stand-in for Pangle's ad manager (com.bytedance.sdk.openadsdk), see TTAdSdk.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getSDKVersion() {
        return "3.1.0.1";
    }
}
