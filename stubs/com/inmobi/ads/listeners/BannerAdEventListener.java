// Stand-in for InMobi's banner listener (com.inmobi.ads.listeners), see InMobiSdk.
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

import java.util.Map;

/**
 * It has fewer events than InMobi's listener, which also reports display and dismissal.
 */
public abstract class BannerAdEventListener {
    public abstract void onAdLoadSucceeded(InMobiBanner ad);
    public abstract void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status);
    public abstract void onAdClicked(InMobiBanner ad, Map<Object, Object> params);
}
