// Stand-in for Vungle's load callback (com.vungle.warren), see Vungle.
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String placementId);
    void onError(String placementId, VungleException exception);
}
