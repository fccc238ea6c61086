/*
 * Runs an offer-wall screen inside a WebView: it loads local HTML templates from the unzipped
 * template directory, registers OfferModule on the global JSBridge config under the "OfferBridge"
 * protocol, and builds the JSON the pages display from the offers DataAdapter returns. The offer
 * list, selected offer, task type and detail-page flag are static, so every instance shares them
 * and they persist across page switches. getOfferDatas must fill the list before gotoMarketByOffer
 * or gotoTaskDetial can pick an index, and getTaskDetailData and gotoFollow act on whichever offer
 * was picked last. Display and dismissal are announced by broadcasts carrying the unique id, and
 * analytics events go out only when SelfConstant.hasDataAgent is set.
 */
package com.my.mansion.puzzle.match.design.home.adboost.modelview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.fineboost.utils.EncryptUtils;
import com.fineboost.utils.ImgLoader;
import com.fineboost.utils.JsonUtils;
import com.fineboost.utils.LocalUtils;
import com.fineboost.utils.jsbridge.JSBridge;
import com.my.mansion.puzzle.match.design.home.R;
import com.my.mansion.puzzle.match.design.home.adboost.SelfConstant;
import com.my.mansion.puzzle.match.design.home.adboost.model.DataAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.model.SelfAdData;
import com.my.mansion.puzzle.match.design.home.adboost.module.OfferModule;
import com.my.mansion.puzzle.match.design.home.adboost.utils.ActionUtils;
import com.my.mansion.puzzle.match.design.home.adboost.utils.EventUtils;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferModelView extends WebviewModelView {

    /**
     * Taken from the "ad_task_type" extra (default 0) and passed to DataAdapter.getOffer; because
     * it is static, the most recently created screen's value applies to all instances.
     */
    private static int adTaskType;
    /**offer广告列表*/
    private static List<SelfAdData> offerList;
    /**
     * Read from the "unique_id" extra and appended to both broadcast actions; if the activity has
     * no intent it stays null and the action ends in ":null".
     */
    private String uniqueId;
    /**
     * Only getTaskDetailData sets this to true; onBackPressed uses it to return to the list
     * instead of closing the screen.
     */
    private static boolean inTaskDetail;
    /**
     * Set by gotoMarketByOffer or gotoTaskDetial from an index into offerList; later read by
     * gotoFollow and getTaskDetailData.
     */
    private static SelfAdData selectedOffer;

    private Activity offerActivity;

    private static String getTemplateUrl(String fileName) {
        return "file:///" + SelfConstant.upZipTemplatePath + File.separator + fileName;
    }


    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Must run first: the base class inflates the layout and assigns webView, which the code
        // below uses.
        super.onCreate(activity, savedInstanceState);
        this.offerActivity = activity;
        // Without an intent, uniqueId stays unset and the static adTaskType keeps whatever value
        // an earlier screen stored.
        if(activity != null && activity.getIntent() != null) {
            Intent intent = activity.getIntent();
            uniqueId = intent.getStringExtra("unique_id");
            adTaskType =  intent.getIntExtra("ad_task_type", 0);
        }
        try {
            // Reset because the static flag may still be true from a screen that closed while on
            // the detail page.
            inTaskDetail = false;
            webView.loadUrl(getTemplateUrl("offerwall.htm"));

            // Clearing first leaves OfferModule as the only module on the shared config, under the
            // "OfferBridge" protocol.
            JSBridge.getConfig().clear();
            JSBridge.getConfig().setProtocol("OfferBridge").registerModule(OfferModule.class);

            // The action takes the form "<package>.offer.displayed:<uniqueId>", so a receiver can
            // match one particular screen.
            String displayAction = AppStart.mApp.getPackageName() + ".offer.displayed:" + uniqueId;
            Intent intentDis = new Intent(displayAction);
            AppStart.mApp.sendBroadcast(intentDis);
        } catch (Exception e){
            DLog.e(e);
        }

        // A separate try block ensures that a failed broadcast does not stop the show event from
        // being logged.
        try {
            DLog.d("adboost", "offer", null,"show");
            if(SelfConstant.hasDataAgent) {
                EventUtils.event("offer", null, "show", null);
            }
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    @Override
    public void onResume() {
        // Re-registers because the config is global and any other clear() would have removed
        // OfferModule; reload then re-runs the current page.
        JSBridge.getConfig().clear();
        JSBridge.getConfig().setProtocol("OfferBridge").registerModule(OfferModule.class);
        webView.reload();
    }

    public void finish() {
        // The guard skips the call when no activity is stored or the activity is already
        // finishing.
        if(null != offerActivity && !offerActivity.isFinishing()) {
            offerActivity.finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroy() {
        try {
            // Same form as the displayed action, "<package>.offer.dismissed:<uniqueId>", so
            // receivers can pair the two broadcasts.
            String dismissAction = AppStart.mApp.getPackageName() + ".offer.dismissed:" + uniqueId;
            Intent dismissIntent = new Intent(dismissAction);
            AppStart.mApp.sendBroadcast(dismissIntent);
        } catch (Exception e){
            DLog.e(e);
        }
        try {
            DLog.d("adboost", "offer", null,"close");
            if(SelfConstant.hasDataAgent) {
                EventUtils.event("offer", null, "close", null);
            }
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    @Override
    public boolean onBackPressed() {
        // From the detail page, back reloads the list and returns false; in every other case it
        // returns true, as the base class does.
        if(inTaskDetail) {
            inTaskDetail = false;
            webView.loadUrl(getTemplateUrl("offerwall.htm"));
            return false;
        }
        return true;
    }

    /**
     * 返回给web页面的json内容
     */
    public JSONObject getOfferDatas() {
        // Reloaded on every call, so the indices later passed to gotoMarketByOffer and
        // gotoTaskDetial refer to this latest list.
        offerList = DataAdapter.getOffer(adTaskType);
        String offerTip = offerActivity.getString(R.string.mansionpuzzle_offer_tip);
        String offerTipFree = offerActivity.getString(R.string.mansionpuzzle_offer_tip_free);
        String offerTipEarn = offerActivity.getString(R.string.mansionpuzzle_offer_tip_earn);
        String offerTipComplete = offerActivity.getString(R.string.mansionpuzzle_offer_complete_action);
        String offerTipTitle = offerActivity.getString(R.string.mansionpuzzle_offer_tip_title);
        String start = offerActivity.getString(R.string.mansionpuzzle_offer_start);
        JSONObject data = new JSONObject();
        try {
            // The tip title is included only when coin amounts are hidden.
            if(!SelfConstant.showCoins) {
                data.putOpt("offerTipTitle",offerTipTitle);
            }
            data.putOpt("offerCoins", SelfConstant.currencyUnit);
            data.putOpt("offerTip",offerTip);
            data.putOpt("offerTipFree",offerTipFree);
            data.putOpt("offerTipEarn",offerTipEarn);
            data.putOpt("offerTipComplete",offerTipComplete);
            data.putOpt("model", DeviceUtils.getPhoneModel());
            data.putOpt("osv","Android " + DeviceUtils.getBuildVersion());
            data.putOpt("lang", Constant.language);
            data.putOpt("reg", LocalUtils.getCtyByLocale());
            data.putOpt("dpi", DeviceUtils.getHeightAndWidth(AppStart.mApp));
            data.putOpt("host", Constant.appkey);
            data.putOpt("utype", Constant.pubid);
            data.putOpt("template_install",0);
            data.putOpt("template_follow",1);

            JSONArray listArray = new JSONArray();
            // Each offer is serialized to JSON, then its icon and coins fields are overwritten for
            // the page.
            for (SelfAdData d : offerList) {
                JSONObject obj = new JSONObject(JsonUtils.toJSON(d));
                boolean iconExists = ImgLoader.getInstance().exists(d.iconurl);
                try {
                    if (iconExists) {
                        String iconName = d.iconurl.substring(d.iconurl.lastIndexOf("/") == -1 ? 0 : d.iconurl.lastIndexOf("/") + 1);
                        obj.putOpt("icon", "file:///" + Constant.publicResourceDir + EncryptUtils.encryptMD5(iconName));
                    } else{
                        // If the icon is not cached, the remote URL is used; an empty URL falls
                        // back to the bundled placeholder drawable.
                        if(!TextUtils.isEmpty(d.iconurl)) {
                            obj.putOpt("icon", d.iconurl);
                        } else {
                            obj.putOpt("icon", "file:///android_res/drawable/mansionpuzzle_placeholder.png");
                        }
                    }
                    // With coins shown, the page receives the amount and the exchange rate;
                    // otherwise "coins" carries the localized start label text.
                    if(SelfConstant.showCoins) {
                        obj.putOpt("coins", d.coins);
                        obj.putOpt("exchange", SelfConstant.exchange);
                    } else {
                        obj.putOpt("coins", start);
                    }
                }catch (JSONException e){
                    DLog.e(e);
                }
                listArray.put(obj);
            }
            data.putOpt("list", listArray);
        } catch (JSONException e) {
            DLog.e(e);
        }
        return data;
    }

    /**
     * 点击广告，事件上报
     * @param id:广告在列表中的下标
     */
    public void gotoMarketByOffer(int id) {
        // Ids at or beyond the list size are ignored, and so is any id when getOfferDatas has not
        // yet loaded the list.
        if(null !=offerList && offerList.size()>id) {
            selectedOffer = offerList.get(id);
            // The icon is copied into res before the action runs; gotoFollow repeats this for
            // offers chosen through the detail page.
            selectedOffer.res = selectedOffer.icon;
            gotoFollow();
        }
    }

    /**
     * 执行广告跳转，事件上报
     */
    public void gotoFollow() {
        // Does nothing until an offer has been selected.
        if(null ==selectedOffer) { return;}
        selectedOffer.res = selectedOffer.icon;
        try {
            // The click event is reported under getPlacementId(), which is "offer", after the
            // action has run.
            ActionUtils.gotoAction(offerActivity, selectedOffer, "offer");
            DLog.d("adboost", "offer", null, "click==>" + selectedOffer.pkgname);
            if(SelfConstant.hasDataAgent) {
                EventUtils.event(getPlacementId(), null, "click", selectedOffer);
            }
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * 跳转任务详情页面
     * @param id:广告在列表中的下标
     */
    public void gotoTaskDetial(int id) {
        // Only switches the page; inTaskDetail is not set here but when getTaskDetailData runs.
        if(null !=offerList && offerList.size() > id) {
            selectedOffer = offerList.get(id);
            webView.loadUrl(getTemplateUrl("taskdetail.htm"));
        }
    }

    /**
     * 跳转offer页面
     */
    public void gotoOffer() {
        inTaskDetail =false;
        webView.loadUrl(getTemplateUrl("offerwall.htm"));
    }

    /**
     * 获取任务详情
     */
    public JSONObject getTaskDetailData() {
        JSONObject data = new JSONObject();
        // With no selection, an empty object is returned and inTaskDetail stays unchanged.
        if(null == selectedOffer) { return data;}
        try {
            inTaskDetail = true;
            selectedOffer.res = selectedOffer.icon;
            String offerTipEarn = offerActivity.getString(R.string.mansionpuzzle_offer_tip_earn);
            String taskNext = offerActivity.getString(R.string.mansionpuzzle_offer_next);
            data.putOpt("showTaskTitle",0);
            if(SelfConstant.showCoins) {
                // The product is cast to int, so any fraction is dropped: 25 coins at an exchange
                // of 1.5 give 37.
                data.putOpt("offerTipEarn",offerTipEarn + " " +(int)(selectedOffer.coins*SelfConstant.exchange));
                data.putOpt("offerCoins",SelfConstant.currencyUnit);
            }else {
                data.putOpt("offerTipEarn",taskNext);
                data.putOpt("offerCoins","");
            }
            // Resolves the icon the same way the list does: cached file, then remote URL, then
            // placeholder.
            if (ImgLoader.getInstance().exists(selectedOffer.iconurl)) {
                int startIndex = selectedOffer.iconurl.lastIndexOf("/") == -1 ? 0 : selectedOffer.iconurl.lastIndexOf("/") + 1;
                String iconName = selectedOffer.iconurl.substring(startIndex);
                data.putOpt("icon","file://" + Constant.publicResourceDir + EncryptUtils.encryptMD5(iconName));
            } else{
                if(!TextUtils.isEmpty(selectedOffer.iconurl)) {
                    data.putOpt("icon", selectedOffer.iconurl);
                } else {
                    data.putOpt("icon", "file:///android_res/drawable/mansionpuzzle_placeholder.png");
                }
            }
            // The offer_* text fields take priority; the generic field is used when they are
            // empty.
            if(!TextUtils.isEmpty(selectedOffer.offer_ldesc)) {
                data.putOpt("ldesc", selectedOffer.offer_ldesc);
            } else{
                data.putOpt("ldesc", selectedOffer.ldesc);
            }
            if(!TextUtils.isEmpty(selectedOffer.offer_sdesc)) {
                data.putOpt("sdesc", selectedOffer.offer_sdesc);
            } else {
                data.putOpt("sdesc", selectedOffer.sdesc);
            }
            if(!TextUtils.isEmpty(selectedOffer.offer_title)) {
                data.putOpt("title", selectedOffer.offer_title);
            } else {
                data.putOpt("title", selectedOffer.title);
            }
            try {
                // A separate try block ensures that a logging failure does not discard the JSON
                // built above.
                DLog.d("adboost", "offer", null, "show==>" + selectedOffer.pkgname);
                if(SelfConstant.hasDataAgent) {
                    EventUtils.event("offer", null, "show", selectedOffer);
                }
            } catch (Exception e) {
                DLog.e(e);
            }
        } catch (JSONException e) {
            DLog.e(e);
        }
        return data;
    }

    @Override
    public String getPlacementId() {
        //上报的槽位为offer
        return "offer";
    }

}
