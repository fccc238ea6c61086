/*
 * Interstitial adapters get a static helper that sizes a native-style interstitial layout to the
 * device. They also get a show step that stores the page on the ad data. show needs loadAd or
 * setAdData to have run first, because it writes through adData.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DeviceUtils;
import com.my.mansion.puzzle.match.design.home.R;
import com.my.mansion.puzzle.match.design.home.ads.common.AdSize;

public abstract class InterstitialAdAdapter extends AdAdapter {

    /**
     * On a tablet, the root layout becomes a 480x800 box scaled to fit 90% of the screen, and the
     * media image is capped at a 1024x500 fit inside that box. On a phone only the image cap is
     * set, to the screen width. Example for 1536x2048: w is 1382.4 and h is 1843.2, and 0.75 >
     * 0.6, so scale is 2.304. The root becomes 1105.92x1843.2 and the image cap is 1105.
     */
    public static void setImageWidth(final ViewGroup adBody) {
        View nativeAdMedia = adBody.findViewById(R.id.mansionpuzzle_nativeAdMedia);

        if (DeviceUtils.isPad(AppStart.mApp)) {
            float w = AdSize.getWidthPixels() * 0.9f;
            float h = AdSize.getHeightPixels() * 0.9f;
            float scale;
            if (0.6f < w/h) {
                scale = h / 800f;
            } else {
                scale = w / 480f;
            }

            float rootLayoutWidth = 480f*scale;
            float rootLayoutHeight = scale*800f;
            float imageScale;
            if (2.048f < rootLayoutWidth / rootLayoutHeight) {
                imageScale = rootLayoutHeight / 500f;
            } else {
                imageScale = rootLayoutWidth / 1024f;
            }
            float imageWidth = imageScale*1024f;

            View rootLayout = adBody.findViewById(R.id.mansionpuzzle_rootLayout);
            // The root is centered when it is a RelativeLayout. A root of any other type, or no
            // root at all, keeps its size.
            if (rootLayout instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) rootLayoutWidth, (int) rootLayoutHeight);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                rootLayout.setLayoutParams(layoutParams);
            } else if (rootLayout instanceof FrameLayout) {
                rootLayout.setLayoutParams(new FrameLayout.LayoutParams((int) rootLayoutWidth, (int) rootLayoutHeight));
            }

            if (nativeAdMedia instanceof ImageView) {
                ((ImageView)nativeAdMedia).setMaxWidth((int) imageWidth);
            }
        } else {
            // 手机 使用最大宽度
            if (nativeAdMedia instanceof ImageView) {
                ((ImageView)nativeAdMedia).setMaxWidth(AdSize.getWidthPixels());
            }
        }
    }

    public void show(String page){
        adData.page = page;
    }
}
