/*
 * Builds a self-promotion ad view from locally held ad data and hands it to a listener.
 * loadBannerAd stores the context and calls loadAd, which picks a layout from the remote style
 * config, fills it from the next "native" or "banner" record depending on adSize, wires clicks to
 * handleClick and posts onAdLoaded with the view. showAd then logs an impression, and handleClick
 * opens the ad's action and reports the click. Set adSize and the listener before loading.
 */
package com.my.mansion.puzzle.match.design.home.adboost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.fineboost.utils.ImgLoader;
import com.my.mansion.puzzle.match.design.home.R;
import com.my.mansion.puzzle.match.design.home.adboost.AdError;
import com.my.mansion.puzzle.match.design.home.adboost.AdSize;
import com.my.mansion.puzzle.match.design.home.adboost.SelfConstant;
import com.my.mansion.puzzle.match.design.home.adboost.model.AdConfig;
import com.my.mansion.puzzle.match.design.home.adboost.model.ConditionStyle;
import com.my.mansion.puzzle.match.design.home.adboost.model.DataAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.model.SelfAdData;
import com.my.mansion.puzzle.match.design.home.adboost.model.SelfImageInfo;
import com.my.mansion.puzzle.match.design.home.adboost.utils.ActionUtils;
import com.my.mansion.puzzle.match.design.home.adboost.utils.EventUtils;

import java.util.Random;

/**
 * banner广告
 */

public class BannerAdapter implements AdAdapter {
    /**
     * MEDIUM_RECTANGLE selects the large native-style layout; any other value, including null,
     * takes the banner path.
     */
    private AdSize adSize;
    private Context context;
    /**
     * Record chosen by the last load; showAd and handleClick act on it and do nothing while it is
     * null.
     */
    private SelfAdData adData;
    View adView;
    AdAdapterListener listener;

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * 设置广告监听器
     */
    public void setAdAdapterListener(AdAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * 加载banner广告
     */
    public void loadBannerAd(Context context) {
        // Kept for inflating the banner layout and for handleClick's action launch.
        this.context = context;
        loadAd();
    }


    private void loadAd() {
        // MEDIUM_RECTANGLE draws from the "native" pool and needs a large image; every other size
        // draws from the "banner" pool and only needs a record.
        if (adSize == AdSize.MEDIUM_RECTANGLE) {
            // Only template "n1" is recognised and the fallback is the same layout, so any style
            // value ends with mansionpuzzle_native_1; the banner path below does the same with
            // "b1".
            int template = -1;
            ConditionStyle conditionStyle = AdConfig.getInstance().getConditionStyleByName("native");
            if (conditionStyle != null) {
                String type = conditionStyle.getTemplateNumber();
                switch (type) {
                    case "n1":
                        template = R.layout.mansionpuzzle_native_1;
                        break;
                }
            }
            if (template == -1) {
                template = R.layout.mansionpuzzle_native_1;
            }
            // This path inflates with the application context from AppStart rather than the
            // caller's context; if no inflater comes back the load ends with no callback at all.
            LayoutInflater inflater = (LayoutInflater) AppStart.mApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null) {
                return;
            }
            adView = inflater.inflate(template, null);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            adView.setLayoutParams(layoutParams);
            // The record is fetched only after inflating; picOk stays false unless the record
            // exists and has a random image of type "l".
            adData = DataAdapter.getNextSelfAdData("native");
            boolean picOk = false;
            SelfImageInfo picImageInfo = null;
            if (adData != null) {
                picImageInfo = adData.getRandomImageByType("l");
                if (picImageInfo != null) {
                    picOk = true;
                }
            }
            if (picOk) {
                TextView title_tv = adView.findViewById(R.id.mansionpuzzle_adTitle);
                TextView desc_tv = adView.findViewById(R.id.mansionpuzzle_adDesc);
                ImageView pic_iv = adView.findViewById(R.id.mansionpuzzle_adMedia);
                TextView action_tv = adView.findViewById(R.id.mansionpuzzle_adAction);
                if (title_tv != null)
                    title_tv.setText(adData.title);
                if (desc_tv != null)
                    desc_tv.setText(adData.sdesc);
                if (pic_iv != null && adData != null) {
                    // res records the chosen image url; showAd later replaces it with the icon
                    // value.
                    adData.res = picImageInfo.imgurl;
                    ImgLoader.getInstance().loadImg(Constant.getUrlResource(Constant.currentDomain, picImageInfo.imgurl), pic_iv);
                }

                if (action_tv != null) {
                    // nextInt(2) yields 0 or 1, so each load shows one of the two call-to-action
                    // strings with roughly even odds.
                    Random ran = new Random();
                    if (ran.nextInt(2) == 0) {
                        action_tv.setText(R.string.mansionpuzzle_play_now);
                    } else {
                        action_tv.setText(R.string.mansionpuzzle_start_now);
                    }

                    action_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleClick();
                        }
                    });
                }
                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick();
                    }
                });
            } else {
                // Without a usable image the inflated layout is dropped and NO_FILL is reported,
                // even when a record was found.
                if (listener != null) {
                    listener.onAdError(BannerAdapter.this, AdError.NO_FILL);
                }
                return;
            }
        } else {
            // The banner path reports NO_FILL before inflating anything when the pool has no
            // record.
            adData = DataAdapter.getNextSelfAdData("banner");
            if (adData == null) {
                if (listener != null) {
                    listener.onAdError(this, AdError.NO_FILL);
                }
                return;
            }
            int template = -1;
            ConditionStyle conditionStyle = AdConfig.getInstance().getConditionStyleByName("banner");
            if (conditionStyle != null) {
                String type = conditionStyle.getTemplateNumber();
                switch (type) {
                    case "b1":
                        template = R.layout.mansionpuzzle_banner_1;
                        break;
                }
            }
            if (template == -1) {
                template = R.layout.mansionpuzzle_banner_1;
            }
            // Unlike the native path, this inflates with the context passed to loadBannerAd.
            adView = View.inflate(context, template, null);
            ImageView icon_iv = adView.findViewById(R.id.mansionpuzzle_adIcon);
            TextView title_tv = adView.findViewById(R.id.mansionpuzzle_adTitle);
            TextView desc_tv = adView.findViewById(R.id.mansionpuzzle_adDesc);
            TextView action_tv = adView.findViewById(R.id.mansionpuzzle_adAction);
            // Any exception while filling the views is only logged, and the load still goes on to
            // onAdLoaded with a partly filled view.
            try {
                if (icon_iv != null) {
                    adData.res = adData.icon;
                    ImgLoader.getInstance().loadImg(adData.iconurl, icon_iv);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icon_iv.getLayoutParams();
                    if (params != null) {
                        // The icon is sized from the banner height: for a 50 px height, margin is
                        // 10, the icon becomes 40 by 40 px and each side gets 5 px. The cast
                        // assumes the icon's parent is a LinearLayout.
                        int height = adSize.getHeightInPixels(context);
                        int margin = (int) (height * 0.2);
                        params.height = params.width = height - margin;
                        margin = margin / 2;
                        params.setMargins(margin, margin, margin, margin);
                    }
                }
                if (title_tv != null)
                    title_tv.setText(adData.title);
                if (desc_tv != null)
                    desc_tv.setText(adData.sdesc);
                if (action_tv != null) {
                    Random ran = new Random();
                    if (ran.nextInt(2) == 0) {
                        action_tv.setText(R.string.mansionpuzzle_play_now);
                    } else {
                        action_tv.setText(R.string.mansionpuzzle_start_now);
                    }

                    action_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleClick();
                        }
                    });
                }
                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick();
                    }
                });
            } catch (Exception e) {
                DLog.e("loadad e ", e);
            }
        }

        // The loaded callback is sent only when a listener is set, and it is posted to
        // BaseAgent.HANDLER rather than called directly.
        if (listener != null) {
            BaseAgent.HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    // Detaching first matters because Android refuses to add a view that already
                    // has a parent, so the listener can place it in a new container.
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    if (parent != null) {
                        parent.removeView(adView);
                    }
                    listener.onAdLoaded(BannerAdapter.this, adView);
                }
            });
        }

    }


    /**
     * Logs an impression for the loaded record, resetting res to the icon value, and sends a
     * "show" event when SelfConstant.hasDataAgent is true; before a successful load it does
     * nothing.
     */
    public void showAd() {
        if (adData != null) {
            try {
                DLog.d("adboost", "banner", null, "show==>" + adData.pkgname);
                adData.res = adData.icon;
                if (SelfConstant.hasDataAgent) {
                    EventUtils.event("banner", null, "show", adData);
                }
            } catch (Exception e) {
                DLog.e(e);
            }
        }

    }

    /**
     * Runs the ad's action through ActionUtils with the stored context, then tells the listener,
     * then logs the "click" event; without a loaded record nothing happens.
     */
    final void handleClick() {
        if (adData != null) {
            DLog.d("adboost", "banner", null, "click==>" + adData.pkgname);
            ActionUtils.gotoAction(context, adData, "banner");
            if (listener != null) {
                listener.onAdClicked(this);
            }
            if (SelfConstant.hasDataAgent) {
                EventUtils.event("banner", null, "click", adData);
            }
        }
    }


    /**
     * Holds nothing to release; the view and record stay referenced until the adapter is dropped.
     */
    @Override
    public void onDestroy() {

    }

}
