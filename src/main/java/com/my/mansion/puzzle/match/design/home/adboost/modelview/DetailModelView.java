/*
 * Drives the task detail web page for one offer. onCreate reads the unique id and task type from
 * the intent, loads taskdetail.htm from the unzipped template folder, registers DetailModule on
 * the OfferBridge protocol and broadcasts a displayed action. onDestroy broadcasts the matching
 * dismissed action and logs a close event. The page calls getTaskDetailData to fill itself and
 * gotoFollow to start the task; both use the lazily loaded adData. Event logging depends on
 * SelfConstant.hasDataAgent, and its failures are only logged.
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
import com.fineboost.utils.jsbridge.JSBridge;
import com.my.mansion.puzzle.match.design.home.R;
import com.my.mansion.puzzle.match.design.home.adboost.SelfConstant;
import com.my.mansion.puzzle.match.design.home.adboost.model.DataAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.model.SelfAdData;
import com.my.mansion.puzzle.match.design.home.adboost.module.DetailModule;
import com.my.mansion.puzzle.match.design.home.adboost.utils.ActionUtils;
import com.my.mansion.puzzle.match.design.home.adboost.utils.EventUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情页代理
 */
public class DetailModelView extends WebviewModelView {
    private String uniqueId;

    /**
     * Static, so the last task type read from an intent is shared by every instance and outlives
     * the page.
     */
    private static int taskType = 0;

    private Activity activity;

    /**
     * Set lazily by getTaskDetailData, then read by gotoFollow and onDestroy.
     */
    private SelfAdData adData;

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        this.activity = activity;

        if (activity != null && activity.getIntent() != null) {
            uniqueId = activity.getIntent().getStringExtra("unique_id");
            taskType = activity.getIntent().getIntExtra("ad_task_type", 0);
        }

        try {
            webView.loadUrl(getDetailUrl());
            JSBridge.getConfig().clear();
            JSBridge.getConfig().setProtocol("OfferBridge").registerModule(DetailModule.class);

            if (activity != null) {
                String packageName = activity.getPackageName();
                // The action ends with a colon and the unique id, such as
                // <package>.offer.displayed:abc, so listeners can tell offers apart; a missing id
                // becomes the text null.
                Intent intent = new Intent(packageName + ".offer.displayed:" + uniqueId);
                activity.sendBroadcast(intent);
            }
        } catch (Exception e) {
            DLog.e(e);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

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
            // Sent through the application context, and paired with the displayed broadcast by the
            // same unique id.
            Intent intent = new Intent(packageName + ".offer.dismissed:" + uniqueId);
            AppStart.mApp.sendBroadcast(intent);
        } catch (Exception e) {
            DLog.e(e);
        }
        try {
            // adData is set only after getTaskDetailData has run; any exception here is caught and
            // logged.
            DLog.d("adboost", "offer", null, "close==>" + adData.pkgname);
            if (SelfConstant.hasDataAgent) {
                EventUtils.event("offer", null, "close", adData);
            }
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    private String getDetailUrl() {
        return "file:///" + SelfConstant.upZipTemplatePath + File.separator + "taskdetail.htm";
    }


    @Override
    public String getPlacementId() {
        return "offer";
    }

    /**
     * 获取任务详情数据
     */
    public JSONObject getTaskDetailData() {
        JSONObject output = new JSONObject();

        // The task is loaded once; later calls reuse it even if taskType has changed.
        if (adData == null) {
            SelfAdData data = DataAdapter.getTask(taskType);
            if (data != null) {
                adData = data;
            }
        }

        if (adData != null) {
            try {
                adData.res = adData.icon;

                // Needs the activity stored by onCreate to read the string resources.
                String earn = activity.getString(R.string.mansionpuzzle_offer_tip_earn);
                String next = activity.getString(R.string.mansionpuzzle_offer_next);
                output.putOpt("showTaskTitle", 1);
                if (SelfConstant.showCoins) {
                    // The reward shown is coins times exchange, truncated to int: 5 coins at an
                    // exchange of 1.5 shows 7.
                    output.putOpt("offerTipEarn", earn + " " + (int) (adData.coins * SelfConstant.exchange));
                    output.putOpt("offerCoins", SelfConstant.currencyUnit);
                } else {
                    output.putOpt("offerTipEarn", next);
                    output.putOpt("offerCoins", "");

                }
                // A cached icon is served from Constant.publicResourceDir under the MD5 of the
                // text after the last slash; a url without a slash is hashed whole. Otherwise the
                // remote url is used, or a bundled placeholder when it is empty.
                if (ImgLoader.getInstance().exists(adData.iconurl)) {
                    String name = adData.iconurl.substring(adData.iconurl.lastIndexOf("/") == -1 ? 0 : adData.iconurl.lastIndexOf("/") + 1);
                    output.putOpt("icon", "file://" + Constant.publicResourceDir + EncryptUtils.encryptMD5(name));
                } else {
                    if (!TextUtils.isEmpty(adData.iconurl)) {
                        output.putOpt("icon", adData.iconurl);
                    } else {
                        output.putOpt("icon", "file:///android_res/drawable/mansionpuzzle_placeholder.png");
                    }
                }

                if (!TextUtils.isEmpty(adData.offer_ldesc)) {
                    output.putOpt("ldesc", adData.offer_ldesc);
                } else {
                    output.putOpt("ldesc", adData.ldesc);
                }

                if (!TextUtils.isEmpty(adData.offer_sdesc)) {
                    output.putOpt("sdesc", adData.offer_sdesc);
                } else {
                    output.putOpt("sdesc", adData.sdesc);
                }

                if (!TextUtils.isEmpty(adData.offer_title)) {
                    output.putOpt("title", adData.offer_title);
                } else {
                    output.putOpt("title", adData.title);
                }

                // The show event fires on every call that has data, after the fields are filled.
                try {
                    DLog.d("adboost", "offer", null, "show==>" + adData.pkgname);
                    if (SelfConstant.hasDataAgent) {
                        EventUtils.event("offer", null, "show", adData);
                    }
                } catch (Exception e) {
                    DLog.e(e);
                }

            } catch (JSONException e) {
                DLog.e(e);
            }
        }
        return output;
    }

    /**
     * 去关注
     */
    public void gotoFollow() {
        if (adData != null) {
            adData.res = adData.icon;
            // Epoch seconds, the unit TaskData uses for its elapsed-time checks.
            adData.taskStartTime = System.currentTimeMillis() / 1000;
            ActionUtils.gotoAction(activity, adData, "offer");
            try {
                if (SelfConstant.hasDataAgent) {
                    EventUtils.event(getPlacementId(), null, "click", adData);
                }
            } catch (Exception e) {
                DLog.e(e);
            }
        }
    }
}
