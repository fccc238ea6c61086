/*
 * Decides which push prompts to show and when to refresh push data. When the network is up,
 * showPush shows any normal push and may then show an optional push. If the data is old enough or
 * loading is incomplete, it also asks BaseAgent for fresh info and reloads campaigns and the push
 * config from the cached app config. Offline, only the normal push is tried.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

import android.content.Context;
import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.Constant;
import com.fineboost.core.plugin.InfoUpdateCallback;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.my.mansion.puzzle.match.design.home.adboost.model.Campaign;
import com.my.mansion.puzzle.match.design.home.adboost.model.OptionPush;
import com.my.mansion.puzzle.match.design.home.adboost.model.Push;

import org.json.JSONObject;

/**
 *  推送
 */
public class PushAd {

    public static PushAd getInstance() {
        return PushAd.SingletonHolder.instance;
    }

    private PushAd() {
    }

    private static class SingletonHolder {
        private static final PushAd instance = new PushAd();
    }

    /**
     * 展示可选推
     */
    public void showOptPush(Context context) {
        OptionPush.getInstance().show(context);
    }

    /**
     * 展示推送
     */
    public void showPush(final Context context) {
        if (DeviceUtils.isNetworkAvailable(AppStart.mApp)) {
            // Current time in seconds minus the cached update_data_time; for example, 1,000,500
            // now and 1,000,000 stored give 500, which is compared below with
            // Constant.pushUpdateTime.
            long updateTimeDiff = System.currentTimeMillis() / 1000L - AppStart.cache.getLong("update_data_time");
            DLog.d("update time diff = " + updateTimeDiff);
            DLog.d("update push time = " + Constant.pushUpdateTime);
            // The normal push goes first because its result decides whether the optional push may
            // follow.
            boolean hasNormalPush = pushAction(context);
            // 互斥时，已展示普通推则不再展示可选推
            if (!OptionPush.getInstance().hasMutex() || !hasNormalPush) {
                // In either case the optional push appears only if hasOptPush reports one.
                if (OptionPush.getInstance().hasOptPush()) {
                    OptionPush.getInstance().show(context);
                }
            }

            // Incomplete loading forces a refresh even when the data is recent.
            if (updateTimeDiff >= Constant.pushUpdateTime || !Constant.isLoadComplete) {
                BaseAgent.updateInfo(new InfoUpdateCallback() {
                    @Override
                    public void onCall() {
                        try {
                            // The callback rereads the config from the cache; an empty value ends
                            // it without reloading campaigns or the push config.
                            String lastCfg = AppStart.cache.getString("last_app_cfg");
                            if (TextUtils.isEmpty(lastCfg)) {
                                return;
                            }
                            JSONObject result = new JSONObject(lastCfg);
                            Campaign.initFromJson();

                            if (result != null) {
                                // The push config comes from the root's "push", as in AdConfig. A
                                // missing "push" key yields an empty string.
                                Push.getInstance().loadPush(result.optString("push"));
                            }
                        } catch (Exception e) {
                            DLog.e(e);
                        }
                    }
                });
            }
        } else {
            // Offline, the normal push result is unused and no refresh starts.
            pushAction(context);
        }
    }

    /**
     * 有普通推时展示
     * @return 是否有普通推
     */
    private boolean pushAction(final Context context) {
        boolean hasPush = Push.getInstance().hasPush();
        if (hasPush) {
            Push.showPush(context);
        }
        return hasPush;
    }
}
