// Stand-in for the Mintegral SDK (com.mintegral.msdk and subpackages), which is not rebuilt. Init
// succeeds when given an app id and key. Ads load for a placement id and a unit id each made only
// of digits; others fail with a message. Shows report shown, video complete, closed with the view
// complete; a show without a loaded ad reports a show failure. Callbacks are posted on the main
// looper; nothing is ever clicked, and banners log no impression.
package com.mintegral.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mintegral.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {
    /** Consent only steers real ad serving, so nothing is kept. */
    public void setUserPrivateInfoType(Context context, String key, int type) {
    }

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> config = new HashMap<>();
        config.put("appId", appId);
        config.put("appKey", appKey);
        return config;
    }

    public void init(Map<String, String> config, Context context, SDKInitStatusListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(config.get("appId")) || TextUtils.isEmpty(config.get("appKey"))) {
                listener.onInitFail();
            } else {
                listener.onInitSuccess();
            }
        });
    }
}
