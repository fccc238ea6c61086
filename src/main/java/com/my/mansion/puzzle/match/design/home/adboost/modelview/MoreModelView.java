/*
 * Drives the app list web page. onCreate loads morewall.htm, broadcasts a displayed action keyed
 * by the intent's unique id and logs a show event. onResume registers MoreModule on the MoreBridge
 * protocol and reloads the page. The page pulls its content from getMoreDatas, which also stores
 * the ads in moreAds, and reports taps by position to gotoMarketByMore, which indexes that same
 * list. onDestroy sends the dismissed broadcast and a close event.
 */
package com.my.mansion.puzzle.match.design.home.adboost.modelview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.fineboost.utils.EncryptUtils;
import com.fineboost.utils.ImgLoader;
import com.fineboost.utils.JsonUtils;
import com.fineboost.utils.jsbridge.JSBridge;
import com.my.mansion.puzzle.match.design.home.R;
import com.my.mansion.puzzle.match.design.home.adboost.SelfConstant;
import com.my.mansion.puzzle.match.design.home.adboost.model.AdConfig;
import com.my.mansion.puzzle.match.design.home.adboost.model.ConditionStyle;
import com.my.mansion.puzzle.match.design.home.adboost.model.DataAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.model.SelfAdData;
import com.my.mansion.puzzle.match.design.home.adboost.module.MoreModule;
import com.my.mansion.puzzle.match.design.home.adboost.utils.ActionUtils;
import com.my.mansion.puzzle.match.design.home.adboost.utils.EventUtils;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告APP列表页代理
 */
public class MoreModelView extends WebviewModelView {
    private String uniqueId;

    private Activity activity;

    /**
     * Static and replaced on every getMoreDatas call; the list positions sent to the page are
     * indices into it.
     */
    private static List<SelfAdData> moreAds;

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        this.activity = activity;

        if (activity != null && activity.getIntent() != null) {
            uniqueId = activity.getIntent().getStringExtra("unique_id");
        }

        try {
            // The bridge is not registered here; onResume does that before its reload.
            webView.loadUrl(getMoreUrl());

            String packageName = AppStart.mApp.getPackageName();
            Intent intent = new Intent(packageName + ".more.displayed:" + uniqueId);
            AppStart.mApp.sendBroadcast(intent);
        } catch (Exception e) {
            DLog.e(e);
        }

        try {
            DLog.d("adboost", "more", null, "show");
            if (SelfConstant.hasDataAgent) {
                EventUtils.event("more", null, "show", null);
            }
        } catch (Exception e) {
            DLog.e(e);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning to this page sets MoreBridge again, even after
        // DetailModelView has set OfferBridge. Registration comes before the reload, so the
        // reloaded page talks through MoreModule.
        JSBridge.getConfig().clear();
        JSBridge.getConfig().setProtocol("MoreBridge").registerModule(MoreModule.class);
        webView.reload();
    }

    public void finish() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        try {
            String packageName = AppStart.mApp.getPackageName();
            // Uses the same unique id as the displayed broadcast, so the pair can be matched.
            Intent intent = new Intent(packageName + ".more.dismissed:" + uniqueId);
            AppStart.mApp.sendBroadcast(intent);
        } catch (Exception e) {
            DLog.e(e);
        }

        try {
            DLog.d("adboost", "more", null, "close");
            if (SelfConstant.hasDataAgent) {
                EventUtils.event("more", null, "close", null);
            }
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    private String getMoreUrl() {
        return "file:///" + SelfConstant.upZipTemplatePath + File.separator + "morewall.htm";
    }

    @Override
    public String getPlacementId() {
        return "more";
    }

    /**
     * 获取更多数据
     */
    public JSONObject getMoreDatas() {
        // Fetched fresh on each call, so gotoMarketByMore acts on the list most recently sent to
        // the page.
        moreAds = DataAdapter.getSelfAdData("more");
        String wall = activity.getString(R.string.mansionpuzzle_more_classic_apps);
        // Picks one of two button labels with equal chance on each call.
        String play = new Random().nextInt(2) == 0 ? activity.getString(R.string.mansionpuzzle_play_now) : activity.getString(R.string.mansionpuzzle_start_now);
        String free = activity.getString(R.string.mansionpuzzle_offer_tip_free);
        JSONObject output = new JSONObject();

        ConditionStyle style = AdConfig.getInstance().getConditionStyleByName("more");
        String moreTitle = wall;
        // A ConditionStyle named more with a non-empty title replaces the default heading.
        if (style != null && !TextUtils.isEmpty(style.title)) {
            moreTitle = style.title;
        }
        try {
            output.putOpt("moreTitle", moreTitle);
            output.putOpt("installTitle", play);
            output.putOpt("moreTipFree", free);

            JSONArray array = new JSONArray();
            for (SelfAdData data : moreAds) {
                // Each ad is serialized whole, and then its icon field is replaced.
                JSONObject input = new JSONObject(JsonUtils.toJSON(data));
                try {
                    // Same icon rule as the detail page: the cached file named by the MD5 of the
                    // last path segment, else the remote url, else the placeholder.
                    if (ImgLoader.getInstance().exists(data.iconurl)) {
                        String name = data.iconurl.substring(data.iconurl.lastIndexOf("/") == -1 ? 0 : data.iconurl.lastIndexOf("/") + 1);
                        input.putOpt("icon", "file://" + Constant.publicResourceDir + EncryptUtils.encryptMD5(name));
                    } else {
                        if (!TextUtils.isEmpty(data.iconurl)) {
                            input.putOpt("icon", data.iconurl);
                        } else {
                            input.putOpt("icon", "file:///android_res/drawable/mansionpuzzle_placeholder.png");
                        }
                    }
                } catch (JSONException e) {
                    DLog.e(e);
                }
                // Added whether or not the icon step succeeded, which keeps array positions
                // aligned with moreAds.
                array.put(input);
            }
            output.putOpt("list", array);
        } catch (JSONException e) {
            DLog.e(e);
        }
        return output;
    }

    /**
     * 跳转到不同的应用市场
     */
    public void gotoMarketByMore(int position) {
        // Only positions below the list size act; a larger one, or no earlier getMoreDatas, does
        // nothing. With three ads, position 3 is ignored.
        if (moreAds != null && moreAds.size() > position) {
            SelfAdData data = moreAds.get(position);
            // res takes icon before the action, as in DetailModelView.gotoFollow.
            data.res = data.icon;
            ActionUtils.gotoAction(activity, data, "more");
            try {
                DLog.d("adboost", "more", null, "click==>" + data.pkgname);
                if (SelfConstant.hasDataAgent) {
                    EventUtils.event(getPlacementId(), null, "click", data);
                }
            } catch (Exception e) {
                DLog.e(e);
            }
        }
    }
}
