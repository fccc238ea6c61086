// Stand-in for Google Mobile Ads' banner sizes (com.google.android.gms.ads), see AdUnit: names
// only.
package com.google.android.gms.ads;

public final class AdSize {
    /** 320x50, 468x60 and 728x90 dp. */
    public static final AdSize BANNER = new AdSize(), FULL_BANNER = new AdSize(), LEADERBOARD = new AdSize();

    private AdSize() {
    }
}
