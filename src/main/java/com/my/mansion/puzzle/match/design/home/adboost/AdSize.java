package com.my.mansion.puzzle.match.design.home.adboost;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.fineboost.utils.DeviceUtils;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    /**
     * -1 and -2 mark the smart size: width stays -1 (match parent) and height is computed from the
     * screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(320, 250);

   private final int width;
   private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    private static int getSmartBannerHeight(Context mContext) {
        int shortSideDp;
        int shortSidePixels;
        Resources resources = mContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Uses the shorter screen side in dp, so the height is the same in either orientation.
        shortSidePixels = (dm.widthPixels > dm.heightPixels ? dm.heightPixels
                : dm.widthPixels);
        // E.g. 1080 px at density 3 is 360 dp, which gives 50 dp, returned as 150 px.
        shortSideDp = (int) (shortSidePixels / dm.density);

        int height = 50;

        // Below 320 dp the 50 dp default is kept.
        if (shortSideDp >= 320 && shortSideDp < 468) {
            height = 50;
        } else if (shortSideDp >= 468 && shortSideDp < 728) {
            height = 60;
        } else if (shortSideDp >= 728) {
            height = 90;
        }
        return (int) (height * dm.density);
    }

    public static int getOrientation(Context context){
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * Gets the height in pixels for this {@code AdSize} based on the current device display density.
     *
     * @param context The context
     * @return The height in pixels.
     */
    public int getHeightInPixels(Context context) {
        if (height != -2) {
            return (int) (height * DeviceUtils.getDensity(context));
        } else {
            return getSmartBannerHeight(context);
        }
    }

    /**
     * Gets the width in pixels for this {@code AdSize} based on the current device display density.
     *
     * @param context The context
     * @return The width in pixels.
     */
    public int getWidthInPixels(Context context) {
        if (width != -1) {
            return (int) (width * DeviceUtils.getDensity(context));
        } else {
            return -1;
        }
    }

}
