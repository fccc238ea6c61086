// Stand-in for Facebook's ad type (com.facebook.ads), see AudienceNetworkAds.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
