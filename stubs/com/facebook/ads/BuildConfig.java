// Stand-in for the Facebook Audience Network SDK's build constants (com.facebook.ads): the
// version this stand-in stands for.
package com.facebook.ads;

public final class BuildConfig {
    public static final String VERSION_NAME = "5.10.1";
}
