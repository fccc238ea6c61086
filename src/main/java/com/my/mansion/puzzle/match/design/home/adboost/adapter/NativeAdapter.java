/*
 * Builds one self-served native ad view from locally held ad data and hands it to an
 * AdAdapterListener. loadNativeAd checks the network and the data, then renderAd inflates a
 * layout, picks one ad entry and one of its images, binds the text, the image and a call-to-action
 * button, and posts the finished view to the listener. The chosen adData and imageInfo stay in
 * fields, so later showAd and onAdClick calls report events for that same ad.
 */
package com.my.mansion.puzzle.match.design.home.adboost.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.fineboost.utils.ImgLoader;
import com.my.mansion.puzzle.match.design.home.R;
import com.my.mansion.puzzle.match.design.home.adboost.AdError;
import com.my.mansion.puzzle.match.design.home.adboost.SelfConstant;
import com.my.mansion.puzzle.match.design.home.adboost.model.AdConfig;
import com.my.mansion.puzzle.match.design.home.adboost.model.ConditionStyle;
import com.my.mansion.puzzle.match.design.home.adboost.model.DataAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.model.SelfAdData;
import com.my.mansion.puzzle.match.design.home.adboost.model.SelfImageInfo;
import com.my.mansion.puzzle.match.design.home.adboost.utils.ActionUtils;
import com.my.mansion.puzzle.match.design.home.adboost.utils.EventUtils;

import java.util.Random;

public class NativeAdapter implements AdAdapter {
    AdAdapterListener listener;
    /**
     * Set by renderAd; showAd and onAdClick do nothing while adData is null, so they only report
     * after a load has picked an entry.
     */
    private SelfAdData adData;
    private SelfImageInfo imageInfo;
    View adView;

    public static boolean hasNative() {
        return DataAdapter.hasAdDataByType("native");
    }

    public void setAdAdapterListener(AdAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Fails fast with NETWORK_ERROR when offline and with NO_FILL when no native entries exist;
     * every later outcome, including a second kind of NO_FILL, comes from renderAd.
     */
    public void loadNativeAd() {
        if (!DeviceUtils.isNetworkAvailable(AppStart.mApp)) {
            if(listener!=null){
                listener.onAdError(this, AdError.NETWORK_ERROR);
            }
            return;
        }
        if (!hasNative()) {
            if(listener!=null){
                listener.onAdError(this, AdError.NO_FILL);
            }
            return;
        }

        renderAd();
    }

    private void renderAd(){
        // Only template "n1" is recognised, and any other style or no style falls back to the same
        // layout, so every path ends with mansionpuzzle_native_1.
        int layout = -1;
        ConditionStyle conditionStyle = AdConfig.getInstance().getConditionStyleByName("native");
        if (conditionStyle != null) {
            String templateNumber = conditionStyle.getTemplateNumber();
            switch (templateNumber) {
                case "n1":
                    layout =  R.layout.mansionpuzzle_native_1;
                    break;
                default:
                    break;
            }
        }

        if (layout == -1) {
            layout =  R.layout.mansionpuzzle_native_1;
        }

        final LayoutInflater inflater = (LayoutInflater) AppStart.mApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        // Inflated without a parent, so the layout's root params are not applied; the explicit
        // MATCH_PARENT params below take their place.
        adView = inflater.inflate(layout, null);
        ViewGroup.LayoutParams params  = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        adView.setLayoutParams(params);

        // An entry counts as a fill only if it has a random image of type "l"; an entry without
        // one gives NO_FILL just as no entry does.
        this.adData = DataAdapter.getNextSelfAdData("native");
        boolean go = false;
        if (adData != null) {
            imageInfo = adData.getRandomImageByType("l");
            go = (imageInfo != null);
        }

        if (!go) {
            if(this.listener!=null){
                this.listener.onAdError( this, AdError.NO_FILL);
            }
            return;
        }

        TextView title = adView.findViewById(R.id.mansionpuzzle_adTitle);
        TextView desc = adView.findViewById(R.id.mansionpuzzle_adDesc);
        ImageView media = adView.findViewById(R.id.mansionpuzzle_adMedia);
        TextView action = adView.findViewById(R.id.mansionpuzzle_adAction);

        if (title != null) {
            title.setText(adData.title);
        }
        if (desc != null) {
            desc.setText(adData.sdesc);
        }

        if (media != null) {
            if (adData != null&& imageInfo != null) {
                adData.res = imageInfo.imgurl;
                ImgLoader.getInstance().loadImg(Constant.getUrlResource(Constant.currentDomain, imageInfo.imgurl), media);
            }
        }

        if (action != null) {
            // nextInt(2) yields 0 or 1, so each label appears about half the time.
            if (new Random().nextInt(2) == 0) {
                action.setText(R.string.mansionpuzzle_play_now);
            }
            else {
                action.setText(R.string.mansionpuzzle_start_now);
            }

            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAdClick();
                }
            });
            // Default colour. A configured native_btn_color is stored without '#', so "FF0000"
            // becomes "#FF0000"; a value that fails to parse throws, is logged, and the default
            // stays.
            int color = Color.parseColor("#4CBE99");
            try {
                if (!TextUtils.isEmpty(AdConfig.getInstance().native_btn_color)) {
                    color = Color.parseColor('#' + AdConfig.getInstance().native_btn_color);
                }
            } catch (Exception e) {
                DLog.e(e);
            }
            action.setBackgroundColor(color);
        }

        // The whole view is clickable as well as the button, and both lead to the same onAdClick.
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAdClick();
            }
        });

        if (this.listener != null) {
            // Delivery is posted through BaseAgent.HANDLER instead of called directly. The view is
            // first removed from any parent because Android lets a view belong to only one parent
            // at a time.
            BaseAgent.HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    if (parent != null) {
                        parent.removeView(adView);
                    }
                    listener.onAdLoaded(NativeAdapter.this, adView);
                }
            });
        }
    }

    /**
     * Records an impression for the current ad. Nothing in this class calls it, so the holder must
     * call it once the view is shown; events go out only when SelfConstant.hasDataAgent is true,
     * and exceptions are logged, not thrown.
     */
    public void showAd() {
        if(adData!=null){
            try {
                DLog.d("adboost", "native", null, "show==>"+adData.pkgname);
                if(SelfConstant.hasDataAgent){
                    adData.res = imageInfo.imgurl;
                    EventUtils.event("native", null, "show",  adData);
                }
            } catch (Exception e) {
                DLog.e(e);
            }
        }
    }

    /**
     * Opens the ad's target through ActionUtils first, then notifies the listener, then sends the
     * click event; an exception skips the remaining steps and is only logged.
     */
    final void onAdClick() {
        try {
            if(adData != null) {
                DLog.d("adboost", "native", null, "click==>" + adData.pkgname);
                ActionUtils.gotoAction(AppStart.mApp, adData, "native");

                if (listener!=null){
                    listener.onAdClicked(NativeAdapter.this);
                }

                adData.res = imageInfo.imgurl;
                if (SelfConstant.hasDataAgent) {
                    EventUtils.event("native", null, "click", adData);
                }
            }
        } catch (Exception e) {
            DLog.e("adClick e", e);
        }
    }

    @Override
    public void onDestroy() {

    }
}
