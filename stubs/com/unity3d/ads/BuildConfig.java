// Stand-in for the Unity Ads SDK's build constants (com.unity3d.ads): the version this stand-in
// stands for.
package com.unity3d.ads;

public final class BuildConfig {
    public static final String VERSION_NAME = "3.4.8";
}
