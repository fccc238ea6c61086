/*
 * Keeps the optional-push configuration and posts its messages in turn as notification id 2, at
 * most once per interval seconds. loadOptPush replaces the config. hasOptPush requires the push
 * switch, a non-empty message list and enough time since the last optional push. show posts the
 * next message and records its index and the time in the app cache, so the rotation survives
 * restarts.
 */
package com.my.mansion.puzzle.match.design.home.adboost.model;

import android.content.Context;

import com.fineboost.core.plugin.AppStart;
import com.my.mansion.puzzle.match.design.home.adboost.SelfConstant;
import com.my.mansion.puzzle.match.design.home.adboost.utils.EventUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 可选推：adtype_ctrl.optpush_cfg，形如 {"mutex": true, "interval": 秒, "msgs": [{"title", "content"}]}。
 * 消息轮流展示；mutex 时已展示普通推则不再展示可选推。
 */
public class OptionPush {
    private static final OptionPush instance = new OptionPush();
    private JSONArray msgs = new JSONArray();
    private boolean mutex;
    /**
     * In seconds; one day until a config sets interval.
     */
    private long interval = 24 * 60 * 60;

    public static OptionPush getInstance() {
        return instance;
    }

    public void loadOptPush(String cfg) {
        try {
            JSONObject obj = new JSONObject(cfg);
            msgs = obj.optJSONArray("msgs") != null ? obj.optJSONArray("msgs") : new JSONArray();
            mutex = obj.optBoolean("mutex");
            interval = obj.optLong("interval", interval);
        } catch (Exception e) {
            // Only the parse of cfg can throw, so on failure the messages are emptied, which turns
            // hasOptPush off, while mutex and interval keep their last values.
            msgs = new JSONArray();
        }
    }

    public boolean hasMutex() {
        return mutex;
    }

    public boolean hasOptPush() {
        return SelfConstant.pushEnable && msgs.length() > 0
                && System.currentTimeMillis() / 1000 - AppStart.cache.getLong(SelfConstant.APP_LAST_OPT_PUSH_TIME) >= interval;
    }

    public void show(Context context) {
        if (!hasOptPush()) {
            return;
        }
        // Example: with three messages and a stored index of 4, message 1 is shown and 2 is
        // stored.
        int index = AppStart.cache.getInt(SelfConstant.APP_LAST_OPT_PUSH_INDEX) % msgs.length();
        JSONObject msg = msgs.optJSONObject(index);
        AppStart.cache.putInt(SelfConstant.APP_LAST_OPT_PUSH_INDEX, index + 1);
        AppStart.cache.putLong(SelfConstant.APP_LAST_OPT_PUSH_TIME, System.currentTimeMillis() / 1000);
        Push.notify(context, 2, msg.optString("title"), msg.optString("content"));
        EventUtils.eventPush(1);
    }
}
