/*
 * Serves self-promotion icon ads from the local "icon" pool. The static adIconClick and hasIcon
 * work without an instance; an instance is loaded through loadIconAd, which checks network and
 * stock, builds an ImageView from the next record and posts it to the listener, counting the show
 * on delivery. Taps go to handleClick, which, depending on ConditionUtils.iconTemplate(), either
 * opens AdActivity with the record or runs the ad's action directly.
 */
package com.my.mansion.puzzle.match.design.home.adboost.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.utils.ConditionUtils;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.fineboost.utils.ImgLoader;
import com.my.mansion.puzzle.match.design.home.adboost.AdActivity;
import com.my.mansion.puzzle.match.design.home.adboost.AdError;
import com.my.mansion.puzzle.match.design.home.adboost.SelfConstant;
import com.my.mansion.puzzle.match.design.home.adboost.model.DataAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.model.SelfAdData;
import com.my.mansion.puzzle.match.design.home.adboost.utils.ActionUtils;
import com.my.mansion.puzzle.match.design.home.adboost.utils.EventUtils;

/**
 * icon广告
 */
public class IconAdapter implements AdAdapter {
    ImageView imageView;
    SelfAdData adData;
    private Context context;
    AdAdapterListener listener;


    /**
     * Handles an icon tap without a loaded adapter by fetching a fresh record each time; a missing
     * record ends silently and any exception is only logged.
     */
    public static void adIconClick() {
        try {
            SelfAdData adData = DataAdapter.getNextSelfAdData("icon");
            if (adData == null) {
                return;
            }
            if (DLog.isDebug()) {
                DLog.d("adboost", "icon", null, "clicked");
            }
            if (ConditionUtils.iconTemplate()) {
                // The application context is used here, so FLAG_ACTIVITY_NEW_TASK is required to
                // start the activity.
                Intent intent = new Intent(AppStart.mApp, AdActivity.class);
                intent.putExtra("view_type", AdActivity.INTERSTITAL);
                intent.putExtra("icon_show", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("icon_data", adData);
                AppStart.mApp.startActivity(intent);
            } else {
                // res is set to the icon value before the action runs, as on every icon path.
                adData.res = adData.icon;
                ActionUtils.gotoAction(BaseAgent.currentActivity, adData, "icon");
            }
        } catch (Exception e) {
            DLog.e("IconManager adClick e", e);
        }
    }

    /**
     * 是否有icon广告
     */
    public static boolean hasIcon() {
        return DataAdapter.hasSelfAd("icon", null);
    }

    /**
     * 设置广告监听器
     */
    public void setAdAdapterListener(AdAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * 加载icon广告
     */
    public void loadIconAd(Context context) {
        // Network is checked before stock, so being offline reports NETWORK_ERROR even when icons
        // exist.
        this.context = context;
        if (!DeviceUtils.isNetworkAvailable(AppStart.mApp)) {
            if (listener != null) {
                listener.onAdError(this, AdError.NETWORK_ERROR);
            }
            return;
        }
        if (!hasIcon()) {
            if (listener != null) {
                listener.onAdError(this, AdError.NO_FILL);
            }
            return;
        }
        // hasIcon only says a record exists; loadIcon takes the next one and can still report
        // NO_FILL.
        loadIcon();
    }

    private void loadIcon() {
        try {
            // A new ImageView is made on each load, replacing the previous one.
            imageView = new ImageView(context);
            adData = DataAdapter.getNextSelfAdData("icon");
            if (adData != null) {
                if (imageView != null) {
                    adData.res = adData.icon;
                    if (DLog.isDebug()) {
                        DLog.d("adboost", "icon", null, "show " + adData.pkgname);
                    }
                    ImgLoader.getInstance().loadImg(adData.iconurl, imageView);
                }
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(layoutParams);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick();
                    }
                });
                // The loaded callback is posted to BaseAgent.HANDLER and only when a listener is
                // set; the "show" event rides on that callback, so without a listener no
                // impression is recorded.
                if (listener != null) {
                    BaseAgent.HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            // Detached from any earlier parent so the listener can add it to a new
                            // container.
                            ViewGroup parent = (ViewGroup) imageView.getParent();
                            if (parent != null) {
                                parent.removeView(imageView);
                            }
                            if (adData != null) {
                                try {
                                    DLog.d("adboost", "icon", null, "show==>" + adData.pkgname);
                                    listener.onAdLoaded(IconAdapter.this, imageView);
                                    if (SelfConstant.hasDataAgent) {
                                        EventUtils.event("icon", null, "show", adData);
                                    }
                                } catch (Exception e) {
                                    DLog.e(e);
                                }
                            }

                        }
                    });
                }
            } else {
                // Here the pool returned no record even though hasIcon passed.
                if (listener != null) {
                    listener.onAdError(IconAdapter.this, AdError.NO_FILL);
                }

            }
        } catch (Exception e) {
            // Any exception thrown here is only logged, and no listener callback follows.
            DLog.e("cache Icon error", e);
        }
    }

    /**
     * Uses the record from the last load rather than fetching a new one, unlike adIconClick. Order
     * is action, listener onAdClicked, then the "click" event and log; an exception stops the
     * remaining steps.
     */
    final void handleClick() {
        try {
            if (adData != null) {
                adData.res = adData.icon;
                if (ConditionUtils.iconTemplate()) {
                    if (adData != null) {
                        Intent intent = new Intent(AppStart.mApp, AdActivity.class);
                        intent.putExtra("view_type", AdActivity.INTERSTITAL);
                        intent.putExtra("icon_show", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("icon_data", adData);
                        AppStart.mApp.startActivity(intent);
                    }
                } else {
                    ActionUtils.gotoAction(BaseAgent.currentActivity, adData, "icon");
                }
                if (listener != null) {
                    listener.onAdClicked(this);
                }
                if (SelfConstant.hasDataAgent) {
                    EventUtils.event("icon", null, "click", adData);
                }
                DLog.d("adboost", "icon", null, "click==>" + adData.pkgname);
            }
        } catch (Exception e) {
            DLog.e("IconManager adClick e", e);
        }
    }

    /**
     * Holds nothing that needs releasing.
     */
    @Override
    public void onDestroy() {

    }
}
