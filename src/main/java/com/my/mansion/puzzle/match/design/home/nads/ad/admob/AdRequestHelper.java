/*
 * Builds the AdMob request used for loading ads. It adds a test device, child-directed tagging and
 * AdMobAdapter network extras, all taken from global flags. getAdRequest caches one request
 * lazily, while createAdRequest builds a new one on every call.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.admob;

import android.os.Bundle;
import android.text.TextUtils;

import com.fineboost.core.utils.ConditionUtils;
import com.fineboost.utils.DLog;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.my.mansion.puzzle.match.design.home.ads.common.Constant;

public class AdRequestHelper {

    private static AdRequest adRequest;

    /**
     * 获取Request
     */
    public static AdRequest getAdRequest() {
        // The request is built once, with the flags as they are at that moment; later changes to
        // consent or rating flags only reach callers of createAdRequest.
        if (adRequest == null) {
            synchronized (AdRequestHelper.class) {
                if (adRequest == null) {
                    adRequest = createAdRequest();
                }
            }
        }
        return adRequest;
    }

    /**
     * 创建Request
     */
    public static AdRequest createAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!TextUtils.isEmpty(Constant.admobTestId)) {
            builder.addTestDevice(Constant.admobTestId);
        }

        if (DLog.isDebug()) {
            DLog.d("admob_childDirected: " + Constant.childDirected);
        }
        if (Constant.childDirected) {
            //儿童导向性对待
            builder.tagForChildDirectedTreatment(true);
        }

        // The bundle stays null unless at least one extra is needed, so a request with no family,
        // consent or rating setting carries no AdMob extras.
        Bundle bundle = null;

        //家庭类
        if (ConditionUtils.adAddfamily()) {
            bundle = new Bundle();
            bundle.putBoolean("is_designed_for_families", true);
        }

        //未同意隐私政策时请求非个性化广告
        if (!com.fineboost.core.plugin.Constant.agreePolicy) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("npa", "1");
        }

        if (DLog.isDebug()) {
            DLog.d("admob_max_rating: " + Constant.admobMaxRating);
        }
        if (!TextUtils.isEmpty(Constant.admobMaxRating)) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            //标记为未达到同意年龄的用户
            bundle.putBoolean("tag_for_under_age_of_consent", true);
            //允许的内容广告等级
            bundle.putString("max_ad_content_rating", Constant.admobMaxRating.toUpperCase());
        }

        if (bundle != null) {
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }

        return builder.build();
    }
}
