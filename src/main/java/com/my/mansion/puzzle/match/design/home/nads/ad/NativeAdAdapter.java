/*
 * Native adapters render into one RelativeLayout sized to a fixed 320x250 dp design box. They then
 * scale and shift that box, and turn it for rotated screens, so that it fills a target area.
 * loadAd computes the design size once, in static fields shared by every native adapter, and
 * builds the layout. show calls the subclass bindView to fill the layout, then places it using
 * Constant.screenDirection and the AdSize screen pixels. show therefore depends on loadAd having
 * run first.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.ViewUtils;
import com.my.mansion.puzzle.match.design.home.ads.common.AdSize;
import com.my.mansion.puzzle.match.design.home.ads.common.Constant;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;

public abstract class NativeAdAdapter extends AdAdapter {
    /**
     * Pixel size of the design box. It is zero until the first native load and is shared by all
     * instances.
     */
    protected static int designWidth = 0;
    protected static int designHeight = 0;

    public RelativeLayout adLayout = null;

    @Override
    public void loadAd(AdBase adData) {
        super.loadAd(adData);

        // This block runs even when super.loadAd ignored the call. Example: density 2.0 gives a
        // 640x500 px box. getRealMetrics, available from API 17, measures the full display
        // including the system bars.
        if (designWidth == 0 && designHeight == 0) {
            WindowManager wm = (WindowManager) AppStart.mApp.getSystemService(Context.WINDOW_SERVICE);
            // Without a window service the sizes stay zero and no layout is created.
            if (wm == null) {
                return;
            }

            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(metrics);
            } else {
                display.getMetrics(metrics);
            }

            designWidth = (int) (metrics.density * 320.0f);
            designHeight = (int) (metrics.density * 250.0f);
        }

        // The layout is kept across loads; only the first load creates it.
        if (adLayout == null) {
            adLayout = new RelativeLayout(AppStart.mApp);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(designWidth, designHeight);
            adLayout.setLayoutParams(layoutParams);
            adLayout.setBackgroundColor(Constant.nativeBackgroundColor);
        }
    }

    /**
     * A width, height or margin of -1 means automatic: the screen size on that axis, or centering
     * for a margin.
     */
    public void show(int width, int height, int marginLeft, int marginTop, String page) {
        bindView(page);

        // 这里width height 表示放到手机上的实际宽高，也就是屏幕宽，屏幕高
        // 屏幕px
        int screenWidth;
        int screenHeight;
        // 如果是竖屏，宽高不变的
        if (Constant.screenDirection == 0) {
            //自动宽高
            if (width == -1) {
                width = AdSize.getWidthPixels();
            }

            if (height == -1) {
                height = AdSize.getHeightPixels();
            }

            // 缩放比例
            // designWidth  320dp  designHeight 250dp
            screenWidth = width;
            screenHeight = height;
        } else {  //横屏，宽高颠倒一下
            // 自动宽高
            if (width == -1) {
                // For non-portrait directions the defaults swap axes, because directions 3 and 5
                // turn the box a quarter.
                width = AdSize.getHeightPixels();
            }

            if (height == -1) {
                height = AdSize.getWidthPixels();
            }

            // 偏角270 偏角90
            screenWidth = width;
            screenHeight = height;
        }

        // 缩放比例
        float scale;
        ViewGroup.LayoutParams adLayoutParams = adLayout.getLayoutParams();
        adLayoutParams.width = designWidth;
        adLayoutParams.height = designHeight;

        // The box is scaled by its tighter axis so that it fits inside the target. Example,
        // portrait 1080x1920 with a 640x500 box: 1.28 is not below 0.5625, so scale = 1080/640 =
        // 1.6875. The scaled size is 1080x843.75, and translationY = (1920 - 843.75)/2 = 538.125.
        float ratio_design = designWidth * 1.0f / (designHeight * 1.0f);
        float ratio_screen = screenWidth * 1.0f / (screenHeight * 1.0f);

        if (ratio_design < ratio_screen) {
            scale = screenHeight * 1.0f / designHeight;
        } else {
            scale = screenWidth * 1.0f / designWidth;
        }

        // 放大比例
        ViewUtils.setScaleX(adLayout, scale);
        ViewUtils.setScaleY(adLayout, scale);

        // 放大后大小，px
        float scaleWidth = designWidth * scale;
        float scaleHeight = designHeight * scale;
        // x y 偏移
        float translationX = (screenWidth - scaleWidth) / 2f;
        float translationY = (screenHeight - scaleHeight) / 2f;

        // 自动调整 偏移x y
        float adjustTranslationX = scaleWidth - designWidth;
        // This is half the size gained by scaling, added into the offsets. In the example it is
        // (1080 - 640)/2 = 220 and (843.75 - 500)/2 = 171.875.
        adjustTranslationX = adjustTranslationX / 2f;
        float adjustTranslationY = scaleHeight - designHeight;
        adjustTranslationY = adjustTranslationY / 2f;

        float marginX;
        float marginY;
        // Only directions 3, 5 and 0 are positioned. Any other value leaves the box scaled but
        // neither translated nor rotated.
        switch (Constant.screenDirection) {
            case 3:
                // Half the box's width-height difference offsets the quarter turn; it is 70 px for
                // a 640x500 box. An explicit marginLeft is mirrored, measured from the far end of
                // the height-pixel axis.
                marginX = (designWidth - designHeight) / 2f;
                if (marginLeft == -1) {
                    marginLeft = (AdSize.getHeightPixels() - width) / 2;
                } else {
                    marginLeft = AdSize.getHeightPixels() -width - marginLeft;
                }

                if (marginTop == -1) {
                    marginTop = (AdSize.getWidthPixels() - height) / 2;
                }
                // 矫正
                ViewUtils.setTranslationX(adLayout, marginTop + translationY + adjustTranslationY - marginX);
                ViewUtils.setTranslationY(adLayout, -(marginLeft + translationX + adjustTranslationX + marginX));
                ViewUtils.setRotation(adLayout, 90f);
                break;

            case 5:
                marginX = (designWidth - designHeight) / 2f;
                if (marginLeft == -1) {
                    marginLeft = (AdSize.getHeightPixels() - width) / 2;
                }

                if (marginTop == -1) {
                    marginTop = (AdSize.getWidthPixels() - height) / 2;
                } else {
                    // In this case marginTop is mirrored instead, and the turn is -90 degrees.
                    marginTop = AdSize.getWidthPixels() - height - marginTop;
                }

                // 矫正
                ViewUtils.setTranslationX(adLayout, marginTop + translationY + adjustTranslationY - marginX);
                ViewUtils.setTranslationY(adLayout, -(marginLeft + translationX + adjustTranslationX + marginX));
                ViewUtils.setRotation(adLayout, -90f);
                break;

            // Example continued with automatic margins: marginLeft and marginTop are 0, so
            // translationX = 0 + 0 + 220 = 220 and translationY = -(0 + 538.125 + 171.875) = -710.
            case 0:
                if (marginLeft == -1) {
                    marginLeft = (AdSize.getWidthPixels() - width) / 2;
                }

                if (marginTop == -1) {
                    marginTop = (AdSize.getHeightPixels() - height) / 2;
                }
                // 矫正
                ViewUtils.setTranslationX(adLayout, marginLeft + translationX + adjustTranslationX);
                ViewUtils.setTranslationY(adLayout, -(marginTop + translationY + adjustTranslationY));
                break;
        }
    }

    /**
     * Called first in show to fill adLayout for the given page.
     */
    public abstract void bindView(String page);

    public View getNativeView() {
        return adLayout;
    }
}
