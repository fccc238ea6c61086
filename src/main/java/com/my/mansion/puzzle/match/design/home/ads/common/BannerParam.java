/*
 * Sizes a banner ad: setParam fills the container layout params, icon size and title and
 * description text sizes of a caller-supplied BannerParam, choosing by
 * AdConfigService.banner_style and AdSize.adSize and scaling pixel sizes by AdSize.density. The
 * caller must set paramIcon and both TextViews first, since setParam writes into them, while
 * params is replaced with a new object each call.
 */
package com.my.mansion.puzzle.match.design.home.ads.common;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.mansion.puzzle.match.design.home.nads.service.AdConfigService;

/**
 * 自家广告参数
 */

public class BannerParam {

    public RelativeLayout.LayoutParams params;
    public ViewGroup.LayoutParams paramIcon;

    public TextView adTitleTextView;

    public TextView adDescTextView;


    public static void setParam(BannerParam param) {

        // Style 0 uses a fixed 320x50 dp box; at density 2.0 that is 640x100 px with an 84x84 px
        // icon.
        if(AdConfigService.banner_style==0){
            param.params = new RelativeLayout.LayoutParams((int) (320 * AdSize.density), (int) (50 * AdSize.density));
            param.paramIcon.height = (int) (42 * AdSize.density);
            param.paramIcon.width = (int) (42 * AdSize.density);
            // One-argument setTextSize takes scaled pixels, so text sizes are not multiplied by
            // density.
            param.adTitleTextView.setTextSize(12);
            param.adDescTextView.setTextSize(10);
        }else {
            // Other styles span the full width and take their height from the ad size: 90 dp for
            // the 728 unit, 60 dp for 468, otherwise 50 dp, with the square icon always 8 dp
            // smaller than the height.
            switch (AdSize.adSize) {
                case ADSIZE_UNIT_728:
                    param.params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (90 * AdSize.density));
                    param.paramIcon.height = (int) (82 * AdSize.density);
                    param.paramIcon.width = (int) (82 * AdSize.density);
                    param.adTitleTextView.setTextSize(16);
                    param.adDescTextView.setTextSize(14);
                    break;
                case ADSIZE_UNIT_468:
                    param.params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (60 * AdSize.density));
                    param.paramIcon.height = (int) (52 * AdSize.density);
                    param.paramIcon.width = (int) (52 * AdSize.density);
                    param.adTitleTextView.setTextSize(14);
                    param.adDescTextView.setTextSize(12);
                    break;
                default:
                    param.params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (50 * AdSize.density));
                    param.paramIcon.height = (int) (42 * AdSize.density);
                    param.paramIcon.width = (int) (42 * AdSize.density);
                    param.adTitleTextView.setTextSize(12);
                    param.adDescTextView.setTextSize(10);
                    break;
            }
        }
    }
}
