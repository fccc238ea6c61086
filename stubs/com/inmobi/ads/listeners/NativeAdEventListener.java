// Stand-in for InMobi's native listener (com.inmobi.ads.listeners), see InMobiSdk.
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

public abstract class NativeAdEventListener {
    public abstract void onAdLoadSucceeded(InMobiNative ad);
    public abstract void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status);
    public abstract void onAdClicked(InMobiNative ad);
}
