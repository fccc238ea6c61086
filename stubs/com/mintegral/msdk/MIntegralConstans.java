// Stand-in for Mintegral's settings (com.mintegral.msdk), see MIntegralSDK: whether a video plays
// only once downloaded. Nothing is downloaded here, so it is only kept.
package com.mintegral.msdk;

public class MIntegralConstans {
    public static boolean IS_DOWANLOAD_FINSH_PLAY;
}
