/*
 * Keeps one banner view, made when first needed, and attaches it to the activity given by
 * setBanner, so setBanner must run before showBanner. showBanner detaches the view from any
 * earlier parent, adds it with top or bottom gravity, then sizes it. hideBanner and onDestroy
 * detach it again.
 */
package com.my.mansion.puzzle.match.design.home.nads.manager;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.my.mansion.puzzle.match.design.home.ads.common.AdSize;
import com.my.mansion.puzzle.match.design.home.ads.common.Constant;
import com.my.mansion.puzzle.match.design.home.nads.service.AdConfigService;
import com.my.mansion.puzzle.match.design.home.nads.service.AdCtrlManager;
import com.my.mansion.puzzle.match.design.home.nads.view.AdView;

/**
 * The one banner view (nads.view.AdView, which keeps a ready banner in it) and where it sits on the
 * activity: at the top for position 1, else at the bottom, optionally scaled to a width in dp.
 */
public final class BannerManager {
    private static final BannerManager instance = new BannerManager();
    private AdView adView;
    private Activity activity;
    private int position;
    private float dpWidth;

    public static BannerManager getInstance() {
        return instance;
    }

    private BannerManager() {
    }

    public void setBanner(Activity activity, int position, float dpWidth) {
        this.activity = activity;
        this.position = position;
        this.dpWidth = dpWidth;
    }

    /**
     * The view is made once, with the first context passed; later calls return that view and
     * ignore their context.
     */
    public AdView getBannerView(Context context) {
        if (adView == null) {
            adView = new AdView(context);
        }
        return adView;
    }

    public boolean hasBanner() {
        // Asks the selector for a banner with an empty page name; true when it finds a ready one.
        return AdCtrlManager.getInstance().getAdAdapter("banner", "") != null;
    }

    /** Puts the banner view on the activity set last; run on the main thread. */
    public void showBanner() {
        AdView view = getBannerView(activity.getApplicationContext());
        // Detaching first is needed because an Android view can have only one parent, and addView
        // would throw if the view were still attached elsewhere.
        hideBanner();
        // Style 0 gives 320 dp in pixels, e.g. 640 at density 2. Style 1 gives MATCH_PARENT, which
        // is negative and so skips the scaling below.
        int width = AdConfigService.banner_style == 0 ? (int) (320 * AdSize.density) : ViewGroup.LayoutParams.MATCH_PARENT;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, view.getBannerHeight(),
                Gravity.CENTER_HORIZONTAL | (position == 1 ? Gravity.TOP : Gravity.BOTTOM));
        ViewGroup parent = Constant.transparentNavBar ? activity.findViewById(Window.ID_ANDROID_CONTENT)
                : (ViewGroup) activity.getWindow().getDecorView();
        parent.addView(view, params);
        view.setVisibility(View.VISIBLE);
        if (dpWidth > 0 && width > 0) {
            // Scales to dpWidth and keeps the banner's aspect ratio: with dpWidth 360, density 2,
            // width 640 and height 100, the view becomes 720 by 112 (112.5 truncated).
            view.reSize((int) (dpWidth * AdSize.density), (int) (dpWidth * AdSize.density * view.getBannerHeight() / width));
        } else {
            view.reSize(width, view.getBannerHeight());
        }
    }

    public void hideBanner() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    /** Shows or hides a banner that is on screen; true when one is. */
    public boolean setBannerVisible(boolean visible) {
        if (adView == null || adView.getParent() == null) {
            return false;
        }
        adView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return true;
    }

    public void onDestroy(Activity activity) {
        if (activity == this.activity) {
            hideBanner();
            this.activity = null;
        }
    }
}
