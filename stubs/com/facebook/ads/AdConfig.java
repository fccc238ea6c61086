// Stand-in for the load and show configs of the Facebook ads (com.facebook.ads), see
// AudienceNetworkAds: each is its own builder and keeps only the listener.
package com.facebook.ads;

public class AdConfig<L extends AdListener> {
    L listener;

    public AdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    /** No creatives are fetched here, so the flags change nothing. */
    public AdConfig<L> withCacheFlags(CacheFlag flags) {
        return this;
    }

    /** The bid only sets a price here, so loading with it changes nothing. */
    public AdConfig<L> withBid(String bidPayload) {
        return this;
    }

    public AdConfig<L> build() {
        return this;
    }
}
