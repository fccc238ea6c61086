/*
 * Gives the host app one static entry point for its self-promotion ads, driven from the activity
 * lifecycle. The first onCreate does one-time setup: it reports the install referrer once, records
 * the start time, restores the push preference, notes whether the launch came from a notification
 * and registers a package receiver. onResume rechecks task rewards and counts notification clicks.
 * The remaining methods pass offer, more, push, native, icon and exit requests to their
 * singletons, and most of them go through adCtrl first. State is shared through SelfConstant
 * statics and the AppStart.cache store, so onCreate must run before the push preference and launch
 * flags mean anything.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.fineboost.analytics.DataAgent;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.TaskActiveListener;
import com.fineboost.core.utils.ConditionUtils;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.fineboost.utils.MiscUtils;
import com.my.mansion.puzzle.match.design.home.adboost.listener.ExitListener;
import com.my.mansion.puzzle.match.design.home.adboost.listener.IconClickListener;
import com.my.mansion.puzzle.match.design.home.adboost.model.AdConfig;
import com.my.mansion.puzzle.match.design.home.adboost.model.DataAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.model.NativeAdData;
import com.my.mansion.puzzle.match.design.home.adboost.model.SelfAdData;
import com.my.mansion.puzzle.match.design.home.adboost.receiver.PackageReceiver;
import com.my.mansion.puzzle.match.design.home.adboost.utils.EventUtils;
import com.my.mansion.puzzle.match.design.home.adboost.utils.TaskUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfAgent {

    /**
     * Static, so the one-time block in onCreate runs once per process no matter how many
     * activities call it.
     */
    private static boolean isInit;
    /**
     * onResume compares this with the intent's push_time extra, so the same notification intent is
     * counted only once across repeated resumes.
     */
    private static long push_time;//记录上一次通知栏推送时间
    /**
     * Stored by setTaskActivedListener.
     */
    public static TaskActiveListener activeListener;

    /**
     * Reports the Play install referrer's UTM fields once per install. The cached install_referrer
     * flag is written only after a successful OK response and tracking call, so any other outcome
     * lets a later process start try again.
     */
    private static void installReferrer(Context context){
        if(AppStart.cache.getBoolean("install_referrer")) return;
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                if(responseCode == InstallReferrerClient.InstallReferrerResponse.OK){
                    try {
                        String referrer = client.getInstallReferrer().getInstallReferrer();
                        Map<String, String> params = new HashMap<>();
                        // Splits the plain form into key=value pairs, for example
                        // "utm_source=ads&utm_medium=cpc" gives utm_source→ads and utm_medium→cpc.
                        // A piece without exactly one "=" (such as "a=b=c" or "flag") is dropped.
                        String[] arr = referrer.split("&");
                        for (String temp : arr){
                            String[] temp2 = temp.split("=");
                            if(temp2.length == 2) params.put(temp2[0], temp2[1]);
                        }
                        // fall back to the URL-encoded form of the referrer
                        if(params.size() == 0){
                            // Runs only when the plain split found no pair, for example
                            // "utm_source%3Dads%26utm_medium%3Dcpc" gives the same two entries.
                            arr = referrer.split("%26");
                            for (String temp : arr){
                                String[] temp2 = temp.split("%3D");
                                if(temp2.length == 2) params.put(temp2[0], temp2[1]);
                            }
                        }
                        // Any UTM key absent from the referrer is passed as null.
                        DataAgent.trackGoogleEvent(params.get("utm_source"), params.get("utm_medium"), params.get("utm_term"), params.get("utm_content"), params.get("utm_campaign"));

                        AppStart.cache.putBoolean("install_referrer", true);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // Reached for every response code, so the service connection is released whether
                // or not the referrer was read.
                client.endConnection();
            }

            // A disconnect is ignored, with no reconnect attempt.
            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });


    }

    public static void onCreate(Activity activity){

        if(!isInit){
            // The flag is set before the cache check, so if the cache is null on the first call
            // the setup is skipped and is not retried on later calls.
            isInit = true;
            if(AppStart.cache == null) {
                if(DLog.isDebug()) DLog.d("AppStart.cache is null -> return!");
                return;
            }

            try {
                // A referrer failure is only logged, so the rest of the setup still runs.
                installReferrer(activity);
            }catch (Exception e){
                DLog.e(e);
            }

            AppStart.cache.putLong(SelfConstant.APP_LAST_APP_START_TIME, System.currentTimeMillis());
            // setPushEnable stores 1 for on and 2 for off. A value of 0 or below keeps the current
            // pushEnable default of true.
            int enable = AppStart.cache.getInt(SelfConstant.APP_PUSH_ENABLE);
            if(enable > 0) SelfConstant.pushEnable = enable == 1;
            Intent intent = activity.getIntent();
            if(intent != null){
                // True only when the launching intent carries push_intent_click, meaning the app
                // was opened from a notification.
                SelfConstant.hasPushInterstitial = intent.getBooleanExtra("push_intent_click", false);

                DLog.d("from notify = " + SelfConstant.hasPushInterstitial);
            }

            TaskUtils.initTaskData();
            try {
                if(MiscUtils.checkClass("com.fineboost.analytics.DataAgent"))
                    SelfConstant.hasDataAgent = true;
            } catch (Exception e) {
                DLog.e(e);
            }

            // Registered on the application object, not the activity, and only once because it
            // sits inside the one-time block.
            packageReceiver = new PackageReceiver(AppStart.mApp);
            packageReceiver.register();
        }
        // Outside the init guard, so the icon manager is told about every activity that calls
        // onCreate.
        IconManager.getInstance().onCreate(activity);
    }

    public static void initData(Context context){
        AdConfig.initFromJson();
    }

    /**
     * Uses getIntent, so the extras checked are the ones the activity was started with.
     */
    public static void onResume(Activity activity) {
        TaskUtils.checkTask(null);

        Intent intent = activity.getIntent();
        if(intent != null){
            boolean isPush = intent.getBooleanExtra("push_intent_click", false);
            long pushTime = intent.getLongExtra("push_time", 0);
            // Counts a push click only when the extra is set, the time is non-zero and it differs
            // from the last one counted. For example, resuming twice with push_time 5000 logs one
            // event, while a new intent with 6000 logs another.
            if(isPush && pushTime != 0 && pushTime != push_time) {
                DLog.d("pushEvent: 2222222222");
                EventUtils.eventPush(2);
                push_time = pushTime;
            }
        }

    }

    public static void onDestroy(Activity activity){
        IconManager.getInstance().onDestroy(activity);
    }

    private static PackageReceiver packageReceiver;

    // ===============================>OFFER<=====================================
    public static void setTaskActivedListener(TaskActiveListener activeListener) {
        SelfAgent.activeListener = activeListener;
    }

    public static void showOffer(int direction){
        try {
            if(!hasOffer(direction)) {
                DLog.d("task !hasOffer");
                return;
            }

            OfferAd.getInstance().show(direction);
        }catch (Exception e){
            DLog.e("showOffer error", e);
        }
    }

    public static boolean hasOffer() {
        return hasOffer(0);
    }

    /**
     * adCtrl returning true means the offer is blocked (no network or a remote condition), so
     * false is returned without asking OfferAd.
     */
    public static boolean hasOffer(int direction) {
        if(adCtrl("offer", null)) return false;
        return OfferAd.getInstance().hasOffer(direction);
    }

    public static void showMore(){
        try {
            if(hasMore())
                MoreAd.getInstance().show();
        }catch (Exception e){
            DLog.e("showMore error", e);
        }
    }

    /**
     * Unlike offer, push and native, this is not gated by adCtrl.
     */
    public static boolean hasMore(){
        return MoreAd.getInstance().hasMore();
    }

    public static void showPush(Context context){
        try {
            if(!hasPush()) return;
            PushAd.getInstance().showPush(context);
        }catch (Exception e){
            DLog.e("showPush error", e);
        }
    }

    private static boolean hasPush() {
        if(adCtrl("push", null)) return false;
        return DataAdapter.hasAdDataByType("push");
    }

    public static boolean hasFollowTask() {
        return !adCtrl("offer", null) && DataAdapter.hasFollowTask();
    }


    public static boolean hasTask(String packageName){
        return !adCtrl("offer", null) && DataAdapter.hasTask(packageName);
    }

    /**
     * Not gated by adCtrl; the click is passed straight to DataAdapter.
     */
    public static void clickTask(String packageName, int direction){
        DataAdapter.clickTask(packageName, direction);
    }

    /**
     * Returns null only when blocked. Otherwise it always returns a new wrapper around whatever
     * the next native entry is.
     */
    public static NativeAdData getNativeAdData(String format){
        if(adCtrl("native", format)) return null;

        SelfAdData data = DataAdapter.getNextSelfAdData("native");
        NativeAdData nativeAdData = new NativeAdData();
        nativeAdData.setSelfAdData(data, "native");

        return nativeAdData;
    }

    public static NativeAdData getNativeAdData(){
        return getNativeAdData(null);
    }

    /**
     * Null means blocked; an empty list means allowed but DataAdapter had nothing.
     */
    public static List<NativeAdData> getSelfNativeAdData(String newsData, int count){
        if(adCtrl("selfnative", null)) return null;
        List<SelfAdData> datas = DataAdapter.getNextSelfNativeData(newsData, count);
        List<NativeAdData> results = new ArrayList<>();
        if(datas != null){
            for (SelfAdData data : datas){
                NativeAdData nativeAdData = new NativeAdData();
                nativeAdData.setSelfAdData(data, "selfnative");
                results.add(nativeAdData);
            }
        }

        return results;
    }

    /**
     * Returns true to block: first when there is no network, then when ConditionUtils vetoes this
     * ad type and page format.
     */
    private static boolean adCtrl(String adType, String format){
        if(!DeviceUtils.isNetworkAvailable(AppStart.mApp)){
            DLog.d(adType + " page=" + format + " net connection is disabled");
            return true;
        }

        if(ConditionUtils.adCtrl(adType, format, null)){
            return true;
        }
        return false;
    }

    public static void setOfferNotShowCoins(){
        SelfConstant.showCoins = false;
    }

    public static float getCoinCurrency(){
        return SelfConstant.exchange;
    }

    /**
     * 设置金币汇率
     * @param currency
     */
    public static void setCoinCurrency(float currency){
        SelfConstant.exchange = currency;
    }

    /**
     * The 1/2 value is stored so the next process's onCreate can restore the choice.
     */
    public static void setPushEnable(boolean enable){
        SelfConstant.pushEnable = enable;
        AppStart.cache.putInt(SelfConstant.APP_PUSH_ENABLE, enable ? 1 : 2);
    }

    public static void setCoinUnit(String unit){
        SelfConstant.currencyUnit = unit;
    }

    public static String getOnlineParam(String key){
        return AdConfig.getInstance().getAppParams(key);
    }

    public static boolean getCheckCtrl(){
        return getCheckCtrl("check_ctrl");
    }

    public static boolean getCheckCtrl(String key){
        return ConditionUtils.checkCtrl(key);
    }

    public static boolean getCheckResult(){
        return ConditionUtils.conditionResult();
    }

    public static void exeActiveTaskReward(TaskActiveListener activeListener){
        TaskUtils.checkTask(activeListener);
    }

    public static void exeActiveTaskReward(){
        TaskUtils.checkTask(null);
    }

    /**
     * Posted to the UI thread because the icon is a view.
     */
    public static void hideIcon(Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    IconManager.getInstance().hideIcon();
                }catch (Exception e){
                    DLog.e("hideIcon error", e);
                }
            }
        });
    }

    /**
     * Checks hasIcon on the calling thread, then shows the icon on the UI thread. IconManager
     * receives width and height before x and y, unlike this method's parameter order.
     */
    public static void showIcon(Activity activity, int x, int y, int width, int height, IconClickListener listener){
        try{
            if(hasIcon()){
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        IconManager.getInstance().showIcon(activity, width, height, x, y, listener);
                    }
                });
            }
        }catch (Exception e){
            DLog.e("showIcon error", e);
        }
    }

    public static boolean hasIcon(){
        return IconManager.getInstance().hasIcon();
    }

    public static void iconClick(){
        try{
            IconAdView.adClick();
        }catch (Exception e){
            DLog.e("iconClick error", e);
        }
    }

    /**
     * Shows the exit ad at most once. Once hasShowExit is set, later calls return without invoking
     * the listener. If the activity is finishing when the posted task runs, onExit is called
     * directly instead of showing the ad.
     */
    public static void showExit(
            final Activity activity,
            final ExitListener exitListener
    ){
        DLog.d("hasShowExit=" + ExitAd.getInstance().hasShowExit);
        if(ExitAd.getInstance().hasShowExit){
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if (activity == null || activity.isFinishing()){
                        if (exitListener != null){
                            exitListener.onExit();
                        }
                        return;
                    }

                    ExitAd.getInstance().setAdListener(exitListener);
                    ExitAd.getInstance().show();
                }catch (Exception e){
                    DLog.e("showExit error", e);
                }
            }
        });
    }
}
