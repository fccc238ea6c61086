// Stand-in for Smaato's unified bidding (com.smaato.sdk.ub), see SmaatoSdk.
package com.smaato.sdk.ub;

import android.os.Handler;
import android.os.Looper;

public class UnifiedBidding {
    public interface PrebidListener {
        void onPrebidResult(UBBid bid, UBBidRequestError error);
    }

    public static void prebidBanner(String adSpaceId, UBBannerSize size, PrebidListener listener) {
        prebid(adSpaceId, listener);
    }

    public static void prebidInterstitial(String adSpaceId, PrebidListener listener) {
        prebid(adSpaceId, listener);
    }

    /** Posts a bid at price 0 for an ad space id made only of digits, an error otherwise. */
    private static void prebid(String adSpaceId, PrebidListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (String.valueOf(adSpaceId).matches("\\d+")) {
                listener.onPrebidResult(new UBBid(0), null);
            } else {
                listener.onPrebidResult(null, new UBBidRequestError("malformed ad space id: " + adSpaceId));
            }
        });
    }
}
