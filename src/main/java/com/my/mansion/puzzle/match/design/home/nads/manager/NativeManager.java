/*
 * Places native and banner ad views on screen and tracks the single native adapter currently
 * shown. onCreate adds one transparent overlay layout per activity, keyed by the activity's hash
 * code, and onDestroy removes it. The activity-based showNative only works after onCreate for that
 * activity has run. Each time a new adapter is taken, releaseCurrent first detaches the previous
 * adapter's view and, for Vungle, ends its display. hideNative and the no-argument showNative then
 * toggle the current view's visibility without detaching it.
 */
package com.my.mansion.puzzle.match.design.home.nads.manager;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.fineboost.utils.ViewUtils;
import com.my.mansion.puzzle.match.design.home.ads.common.AdSize;
import com.my.mansion.puzzle.match.design.home.ads.common.Constant;
import com.my.mansion.puzzle.match.design.home.nads.AdManager;
import com.my.mansion.puzzle.match.design.home.nads.ad.AdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.ad.NativeAdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.ad.vungle.VungleNative;
import com.my.mansion.puzzle.match.design.home.nads.service.AdCtrlManager;
import com.my.mansion.puzzle.match.design.home.nads.service.AdMutexHelper;
import com.my.mansion.puzzle.match.design.home.nads.view.AdView;
import com.vungle.warren.VungleNativeAd;

public final class NativeManager {
    /**
     * Overlay layouts keyed by activity.hashCode(), so each activity gets at most one entry.
     */
    private SparseArray<RelativeLayout> layouts = new SparseArray<RelativeLayout>(2);

    /**
     * The one native adapter whose view is on screen; it is replaced by getNativeView or
     * showNative and cleared only by releaseCurrent.
     */
    private NativeAdAdapter currentAdapter;

    /**
     * Don't let anyone else instantiate this class.
     */
    private NativeManager() {
    }

    /**
     * The holder class is only initialised on first access, and JVM class initialisation runs
     * once, so every caller gets the same instance.
     */
    public static NativeManager getInstance() {
        return NativeManager.SingletonHolder.INSTANCE;
    }

    public void onCreate(Activity activity) {
        int hash = activity.hashCode();
        // A repeated call for the same activity adds nothing, so no second overlay is stacked.
        if (layouts.indexOfKey(hash) < 0) {
            RelativeLayout layout = new RelativeLayout(activity.getApplicationContext());
            layout.setBackgroundColor(0x00000000);
            layout.setGravity(Gravity.BOTTOM);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup viewGroup;
            // With a transparent navigation bar the overlay goes into the content view; otherwise
            // it goes into the decor view, which also spans the system bar area.
            if (Constant.transparentNavBar) {
                viewGroup = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
            } else {
                viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            }
            viewGroup.addView(layout, layoutParams);
            layouts.put(hash, layout);
        }
    }

    public void onDestroy(Activity activity) {
        int hash = activity.hashCode();
        // Unknown activities are ignored; children are cleared before the layout is detached and
        // its map entry dropped.
        if (layouts.indexOfKey(hash) > -1) {
            RelativeLayout layout = layouts.get(hash);
            layout.removeAllViews();
            if (layout.getParent() != null)
                ((ViewGroup) layout.getParent()).removeView(layout);
            layouts.remove(hash);
        }
    }

    /*
        1:原生广告
        2:banner
     */
    public void showNative(final ViewGroup g, final int level, final String page) {
        // Level 1 fills g with the next native ad, level 2 with a banner, and any other level does
        // nothing.
        if (g != null) {
            // Posting defers the work to g's message queue, so the width and height are read after
            // layout work already queued has run.
            g.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        int sw = g.getWidth();
                        int sh = g.getHeight();
                        if (level == 1) {
                            // This releases the previously current adapter and makes the new one
                            // current.
                            NativeAdAdapter nativeAdAdapter = getInstance().getNativeView(page);
                            if (nativeAdAdapter == null) return;
                            View view = nativeAdAdapter.getNativeView();
                            // A view may have only one parent, so it is detached first; otherwise
                            // addView below would throw.
                            if (view != null && view.getParent() != null) {
                                ViewGroup viewGroup = (ViewGroup) view.getParent();
                                viewGroup.removeView(view);
                            }
                            nativeAdAdapter.bindView(page);
                            if (view != null) {
                                // The view is sized to the standard box and scaled to fit the
                                // container before it is wrapped in a frame of the same size.
                                getInstance().reSize(view, sw, sh);
                                FrameLayout frameLayout = new FrameLayout(AppStart.mApp);
                                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(sw, sh);
                                frameLayout.setLayoutParams(layoutParams);
                                frameLayout.addView(view);
                                // Anything already in g is replaced, not stacked.
                                g.removeAllViews();
                                g.addView(frameLayout);

                                nativeAdAdapter.getAdData().page = page;
                                // The page is set on the ad data before mutexHide receives it.
                                AdManager.getInstance().mutexHide(nativeAdAdapter.getAdData());
                            }
                        } else if (level == 2) {
                            AdView interstitialBanner = BannerManager.getInstance().getBannerView(AppStart.mApp);
                            if (interstitialBanner != null) {
                                FrameLayout frameLayout = new FrameLayout(AppStart.mApp);
                                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(sw, sh);
                                frameLayout.setLayoutParams(layoutParams);
                                frameLayout.addView(interstitialBanner);
                                interstitialBanner.reSize(sw, sh);
                                g.removeAllViews();
                                g.addView(frameLayout);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure is logged and g keeps whatever it already held.
                        DLog.e(e);
                    }
                }
            });
        }
    }

    public void showNative() {
        // Only re-shows a view that is still attached; a released adapter has no parent and is
        // skipped.
        if (currentAdapter != null && currentAdapter.getNativeView() != null && currentAdapter.getNativeView().getParent() != null) {
            currentAdapter.getNativeView().setVisibility(View.VISIBLE);

            if (currentAdapter instanceof VungleNative) {
                VungleNativeAd vungleNativeAd = ((VungleNative) currentAdapter).vungleNativeAd;
                if (vungleNativeAd != null)
                    vungleNativeAd.setAdVisibility(true);
            }
        }
    }

    public void showNative(Activity activity, int x, int y, int w, int h, String page) {
        if (activity == null) return;
        int hash = activity.hashCode();
        // Returns when onCreate has not run for this activity.
        if (layouts.indexOfKey(hash) < 0) return;
        AdAdapter adAdapter = AdCtrlManager.getInstance().getAdAdapter("native", page);

        if (adAdapter != null) {
            // The old view is detached before the new adapter becomes current, so the overlay
            // holds one ad view.
            releaseCurrent();
            currentAdapter = (NativeAdAdapter) adAdapter;
            currentAdapter.getAdData().page = page;
            if (DLog.isDebug())
                DLog.d("NativeManager", "showNative", adAdapter.getAdData().name, adAdapter.getAdData().type, adAdapter.getAdData().page, "will show");
            View view = currentAdapter.getNativeView();
            if (view == null) return;

            onCreate(activity);

            RelativeLayout layout = layouts.get(activity.hashCode());
            if (layout == null) return;
            layout.addView(view);

            try {
                // The adapter takes size before position: width, height, then x and y.
                currentAdapter.show(w, h, x, y, page);
            } catch (Exception e) {
                DLog.e(e);
            }

            // When the mutex check fails the view stays attached but GONE, so the no-argument
            // showNative can reveal it later.
            if (!AdMutexHelper.getInstance().checkAdMutex("native", page)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }

            AdManager.getInstance().mutexHide(currentAdapter.getAdData());
        }

    }

    /**
     * Returns null when no adapter is available, and the current adapter is then left as it was.
     */
    public NativeAdAdapter getNativeView(String page) {
        AdAdapter adAdapter = AdCtrlManager.getInstance().getAdAdapter("native", page);

        if (adAdapter != null) {
            releaseCurrent();
            currentAdapter = (NativeAdAdapter) adAdapter;
            return currentAdapter;
        }

        return null;
    }

    /**
     * Sizes the view to a 320x250 box scaled by density, then scales it uniformly to fit inside sw
     * by sh. The default pivot is the view centre, and the translation centres the box in the
     * container. For example, at density 2 the box is 640x500. In a 1000x500 container, 1.28 is
     * less than 2, so scale is 500/500 = 1 and translationX is 180. In a 600x600 container, scale
     * is 600/640 = 0.9375, translationX is 20 and translationY is 50.
     */
    public void reSize(View view, int sw, int sh) {

        int standardWidth = (int) (320 * AdSize.density);
        int standardHeight = (int) (250 * AdSize.density);

        if (view.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = standardWidth;
            layoutParams.height = standardHeight;
        }
        //如果标准宽高比小于实际的宽高比
        float scale = 1f;
        if (standardWidth * 1f / (standardHeight * 1f) < sw * 1f / (sh * 1f)) {
            //用实际的高度除以标准高度获得scale
            scale = sh * 1f / standardHeight;


        } else {
            scale = sw * 1f / standardWidth;
        }

        float offsetY = (standardHeight - sh) / 2f;

        ViewUtils.setTranslationX(view, -(standardWidth - sw) / 2f);
        ViewUtils.setTranslationY(view, -offsetY);
        ViewUtils.setScaleX(view, scale);
        ViewUtils.setScaleY(view, scale);
        ViewUtils.setRotation(view, 0f);
        // Each resize also asks for the next native ad to be cached.
        NativeManager.getInstance().cacheNative();
    }


    public void cacheNative() {
        DLog.d("NGAds_NativeManager_cacheNative");
        // The same string is passed as both the ad type and the page.
        AdManager.getInstance().cache("native", "native");
    }

    /**
     * Hides the view without detaching it, so it can be shown again; a Vungle ad is also told it
     * is not visible.
     */
    public void hideNative() {
        try {
            if (currentAdapter != null) {
                final ViewGroup viewGroup = (ViewGroup) currentAdapter.getNativeView();
                if (viewGroup != null) {
                    // The visibility change runs on the UI thread of the current activity, so this
                    // may be called from other threads.
                    BaseAgent.currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewGroup.setVisibility(View.GONE);
                        }
                    });

                }
                if (currentAdapter instanceof VungleNative) {
                    VungleNativeAd vungleNativeAd = ((VungleNative) currentAdapter).vungleNativeAd;
                    if (vungleNativeAd != null)
                        vungleNativeAd.setAdVisibility(false);
                }
            }
        } catch (Exception e) {
            DLog.e("hide native failed", e);
        }
    }

    public void removeNative() {
        try {
            if (currentAdapter != null) {
                // If the listener throws, the catch below is reached and releaseCurrent is
                // skipped.
                currentAdapter.adsListener.onAdClosed(currentAdapter.getAdData());
            }
            releaseCurrent();
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Clears the current adapter even when its view is already detached; Vungle ads are also told
     * to finish displaying.
     */
    private void releaseCurrent() {
        if (currentAdapter != null) {
            ViewGroup v = (ViewGroup) currentAdapter.getNativeView();
            if (v != null && v.getParent() != null) {
                ViewGroup vp = (ViewGroup) v.getParent();
                vp.removeView(v);
            }

            if (currentAdapter instanceof VungleNative) {
                VungleNativeAd vungleNativeAd = ((VungleNative) currentAdapter).vungleNativeAd;
                if (vungleNativeAd != null)
                    vungleNativeAd.finishDisplayingAd();
            }
        }
        currentAdapter = null;
    }

    public boolean hasNative(String page) {
        try {
            // Any exception from the lookup reports no native ad.
            return AdManager.getInstance().hasNative(page);
        } catch (Exception e) {
            DLog.e("hasNative error", e);
        }
        return false;
    }

    private static class SingletonHolder {
        private static final NativeManager INSTANCE = new NativeManager();
    }
}
