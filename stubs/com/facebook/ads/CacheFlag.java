// Stand-in for Facebook's cache flags (com.facebook.ads), see AdConfig.
package com.facebook.ads;

public enum CacheFlag {
    ALL
}
