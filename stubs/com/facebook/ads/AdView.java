// Stand-in for Facebook's banner view (com.facebook.ads), see AudienceNetworkAds: a plain
// RelativeLayout (the caller sets its gravity). It never logs an impression.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private final Placement placement;

    /**
     * The size is ignored here; Facebook's AdView takes the banner height from it.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        placement = new Placement(placementId);
    }

    public AdConfig<AdListener> buildLoadAdConfig() {
        return new AdConfig<>();
    }

    public void loadAd(AdConfig<AdListener> config) {
        placement.load(this, config.listener);
    }

    public void destroy() {
        placement.destroy();
    }
}
