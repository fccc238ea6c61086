/*
 * Icon ad view that reloads itself every refreshTime milliseconds while it is attached and its
 * window has focus. Each load installs an adapter listener that swaps in the delivered view and
 * notifies the listener. showAd positions and sizes the view by translation, relative to a parent
 * that aligns it to the bottom.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DeviceUtils;
import com.fineboost.utils.ViewUtils;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapterListener;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.IconAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.listener.AdListener;

public class IconAdView extends RelativeLayout implements Ad {
    AdListener adListener;
    boolean isReady;
    /**
     * Created on the constructing thread's looper; the refresh runnable is posted to it.
     */
    final Handler handler = new Handler();
    /**
     * The refresh interval is 60000 ms, which is one minute.
     */
    int refreshTime = 60000;
    private final IconAdapter iconAdapter;
    /**
     * Reloads the icon and then reposts itself, so it keeps running until stop removes it.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadAd();
            handler.postDelayed(this, refreshTime);
        }
    };

    public IconAdView(Context context) {
        super(context);
        iconAdapter = new IconAdapter();

        // Starts as a 60 dp square; showAd later overrides this with the caller's size.
        int width = DeviceUtils.dip2px(context, 60);
        int height = DeviceUtils.dip2px(context, 60);
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public static boolean hasIcon() {
        return IconAdapter.hasIcon();
    }

    public static void adClick() {
        IconAdapter.adIconClick();
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        isReady = false;

        iconAdapter.setAdAdapterListener(new AdAdapterListener() {
            @Override
            public void onAdClicked(AdAdapter adAdapter) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdLoaded(AdAdapter adAdapter, View view) {

                // Replaces the previous icon, so only the latest delivered view is kept.
                removeAllViews();
                addView(view);

                isReady = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(AdAdapter adAdapter, AdError error) {
                // Unlike the banner, a failed load leaves isReady unchanged.
                if (adListener != null && error != null) {
                    adListener.onAdError(error.getErrorMessage());
                }

            }
        });

        iconAdapter.loadIconAd(getContext());
    }

    private void stop() {
        handler.removeCallbacks(runnable);
    }

    private void start() {
        // Removing first guarantees at most one pending refresh, even when attach and focus both
        // call start.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, refreshTime);
    }

    public void showAd(int width, int height, int px, int py) {

        int screenWidth = DeviceUtils.getWidthPixels(AppStart.mApp);
        int screenHeight = DeviceUtils.getHeightPixels(AppStart.mApp);

        if (py == -1) {
            // With py -1 the icon is centred vertically. For a bottom-aligned icon of height 180
            // on a 1920 px screen, (180-1920)/2 = -870 moves it up so its centre sits at 960.
            py = (int) ((height - screenHeight) / 2f);
        } else {
            // Any other py is read as a distance up from the bottom edge, hence the negation.
            py = -py;
        }

        if (px == -1) {
            // With px -1 the icon is centred horizontally: width 180 on a 1080 px screen gives
            // (1080-180)/2 = 450. Any other px is used as the left offset.
            px = (int) ((screenWidth - width) / 2f);
        }

        ViewUtils.setTranslationX(this, px);
        ViewUtils.setTranslationY(this, py);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // This edits the current layout params in place, so the view must already have params,
        // which the constructor guarantees.
        layoutParams.width = width;
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops refreshing when the view leaves the window, so the handler does not keep reloading
        // a detached icon.
        stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // The refresh only runs while the window has focus; losing focus pauses it and gaining
        // focus restarts the full interval.
        if(hasWindowFocus) {
            start();
        } else {
            stop();
        }
    }

    @Override
    public String getPlacementId() {
        return AdType.ICON;
    }

    @Override
    public void destroy() {

    }
}
