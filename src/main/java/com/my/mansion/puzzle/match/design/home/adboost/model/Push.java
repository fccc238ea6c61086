/*
 * Posts the "push" campaigns from DataAdapter as local notifications, one at a time in rotation,
 * and owns notify, which OptionPush also uses. hasPush decides whether a push is due. showPush
 * picks the next ad, records its index, the time and its feature in the app cache, and posts it.
 */
package com.my.mansion.puzzle.match.design.home.adboost.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fineboost.core.plugin.AppStart;
import com.my.mansion.puzzle.match.design.home.adboost.SelfConstant;
import com.my.mansion.puzzle.match.design.home.adboost.utils.EventUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * 普通推：配置 "push" 的 campaign 轮流以本地通知展示，两次之间至少隔 "interval" 秒（默认一天）。
 */
public class Push {
    private static final Push instance = new Push();
    /**
     * Seconds between pushes; one day until loadPush reads another value.
     */
    private long interval = 24 * 60 * 60;

    public static Push getInstance() {
        return instance;
    }

    public void loadPush(String pushJson) {
        try {
            interval = new JSONObject(pushJson).optLong("interval", interval);
        } catch (Exception e) {
            // no push configured: the interval stays
        }
    }

    public boolean hasPush() {
        // Compares seconds since the epoch with the stored time of the last push.
        return SelfConstant.pushEnable && DataAdapter.hasAdDataByType("push")
                && System.currentTimeMillis() / 1000 - AppStart.cache.getLong(SelfConstant.APP_LAST_PUSH_TIME) >= interval;
    }

    /**
     * Does not check hasPush itself. With no eligible push ads it returns without posting.
     */
    public static void showPush(Context context) {
        List<SelfAdData> ads = DataAdapter.getSelfAdData("push");
        if (ads.isEmpty()) {
            return;
        }
        // Example: a stored index of 5 with 2 ads shows ad 1 and stores 2.
        int index = AppStart.cache.getInt(SelfConstant.APP_LAST_PUSH_INDEX) % ads.size();
        SelfAdData ad = ads.get(index);
        AppStart.cache.putInt(SelfConstant.APP_LAST_PUSH_INDEX, index + 1);
        AppStart.cache.putLong(SelfConstant.APP_LAST_PUSH_TIME, System.currentTimeMillis() / 1000);
        // Stored so that DataAdapter.getPushSelfAdData can find this ad later.
        AppStart.cache.put(SelfConstant.APP_LAST_PUSH_ID, ad.feature);
        notify(context, 1, ad.title, ad.sdesc);
        EventUtils.eventPush(1);
    }

    /**
     * Posts a notification that opens the app with the extras push_intent_click and push_time.
     */
    static void notify(Context context, int id, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Channels exist from API 26 on. Creating an existing channel again changes nothing, so it
        // is done on every call.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "push");
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        }
        intent.putExtra("push_intent_click", true).putExtra("push_time", System.currentTimeMillis());
        // The id doubles as the request code, so push (1) and optional push (2) keep separate
        // PendingIntents. FLAG_UPDATE_CURRENT refreshes the extras, and FLAG_IMMUTABLE is required
        // from API 31 on.
        PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A notification needs a small icon, so a system icon stands in when the app declares
        // none.
        int icon = context.getApplicationInfo().icon;
        manager.notify(id, builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(title).setContentText(text).setContentIntent(pending).setAutoCancel(true).build());
    }
}
