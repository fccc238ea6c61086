/*
 * Singleton that shows one shared icon ad over any activity. onCreate adds a transparent,
 * full-screen, bottom-gravity overlay to the activity's decor view and stores it under the
 * activity's hash code. showIcon loads the single IconAdView into that overlay and positions it.
 * hideIcon detaches the icon, and onDestroy removes the overlay. Clicks on the icon reach the most
 * recent IconClickListener.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

import android.app.Activity;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.adboost.listener.AdListener;
import com.my.mansion.puzzle.match.design.home.adboost.listener.IconClickListener;

/**
 * Icon广告控制
 *
 */
public final class IconManager {

    /**
     * Keyed by activity hashCode, with one overlay per live activity.
     */
    private final SparseArray<RelativeLayout> iconLayoutMap = new SparseArray<>();
    /**
     * A single icon view, created on the first showIcon and reused across activities.
     */
    private IconAdView adIcon;
    IconClickListener adListener;
    
    private static class SingletonHolder {
        private static final IconManager instance = new IconManager();
    }

    public static IconManager getInstance() {
        return SingletonHolder.instance;
    }

    private IconManager() {
    }

    public void onCreate(Activity activity) {
        int hashCode = activity.hashCode();
        // Calling onCreate twice for the same activity is a no-op, because an existing overlay is
        // kept.
        if (iconLayoutMap.indexOfKey(hashCode) < 0) {
            RelativeLayout relativeLayout = new RelativeLayout(activity);
            relativeLayout.setBackgroundColor(Color.TRANSPARENT);
            // Bottom gravity is what IconAdView.showAd's vertical translation is measured from.
            relativeLayout.setGravity(Gravity.BOTTOM);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            decorView.addView(relativeLayout,layoutParams);
            iconLayoutMap.put(hashCode, relativeLayout);
        }
    }

    public void onDestroy(Activity activity) {
        int hashCode = activity.hashCode();
        if (iconLayoutMap.indexOfKey(hashCode) > -1) {
            RelativeLayout relativeLayout = iconLayoutMap.get(hashCode);
            // Removing the overlay's children also detaches the shared icon if it is shown in this
            // activity.
            relativeLayout.removeAllViews();
            if (relativeLayout.getParent() != null) {
                ((ViewGroup)relativeLayout.getParent()).removeView(relativeLayout);
            }
            iconLayoutMap.remove(hashCode);
        }
    }

    /**
     * ICON广告
     */
    public void showIcon(Activity activity, int width, int height, int offset_x, int offset_y,  IconClickListener iconClickListener) {
        try {
            DLog.d("adboost","icon", null,"showIcon");

            // The listener is replaced before the null check, so even a call with a null activity
            // changes who receives clicks.
            this.adListener = iconClickListener;

            if (activity == null) {
                return;
            }

            if (adIcon == null) {
                // Built on the application context, so the shared view does not hold on to any
                // single activity.
                adIcon = new IconAdView(AppStart.mApp);
                adIcon.setAdListener(createListener());
            }

            // Each showIcon triggers a fresh load, on top of the view's own timed refresh.
            adIcon.loadAd();

            // Requires that onCreate has run for this activity; otherwise get returns null, and
            // the resulting exception is caught and logged below.
            RelativeLayout layout = iconLayoutMap.get(activity.hashCode());
            layout.addView(adIcon);
            adIcon.showAd(width, height, offset_x, offset_y);
        } catch (Exception e) {
            DLog.e("showIcon e", e);
        }
    }



    private AdListener createListener() {
        // Only clicks are forwarded; load success and errors are ignored here.
        return new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdError(String errorMessage) {

            }

            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onIconClick();
                }
            }
        };
    }

    /**
     * 关闭ICON广告
     */
    public void hideIcon() {
        // Only detaches the icon, keeping adIcon for reuse; detaching also stops its refresh
        // timer.
        clearIcon();
    }


    private void clearIcon() {
        if (adIcon != null) {
            if (adIcon.getParent() != null) {
                ViewGroup parent = (ViewGroup) adIcon.getParent();
                if (parent != null) {
                    parent.removeView(adIcon);
                }
            }
        }
    }

    public boolean hasIcon() {
        boolean has = false;
        try {
            // Any exception from the static check is logged, and the method reports false.
            has = IconAdView.hasIcon();
        } catch (Exception e) {
            DLog.e("hasIcon error", e);
        }
        return has;
    }

}
