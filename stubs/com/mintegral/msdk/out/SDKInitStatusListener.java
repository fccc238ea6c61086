// Stand-in for Mintegral's init listener (com.mintegral.msdk.out), see MIntegralSDK.
package com.mintegral.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();
    void onInitFail();
}
