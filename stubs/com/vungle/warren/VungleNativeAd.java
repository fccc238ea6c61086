// Stand-in for Vungle's native ad (com.vungle.warren), which is not rebuilt: what the tree does
// with one on screen. Nothing in this tree makes one.
package com.vungle.warren;

public interface VungleNativeAd {
    void setAdVisibility(boolean visible);
    void finishDisplayingAd();
}
