// Stand-in for Mintegral's banner size (com.mintegral.msdk.out), see MIntegralSDK: the caller
// sizes the plain view itself, so nothing is kept.
package com.mintegral.msdk.out;

public class BannerSize {
    public BannerSize(int type, int width, int height) {
    }
}
