// Stand-in for the maker's core library: the agent that loads the app configuration. The maker's
// configuration server is not here: onCreate and updateInfo read the configuration JSON from the
// file that the setting -Dfineboost.config names (by default stubs/app_config.json of this
// checkout), store it in AppStart.cache under "last_app_cfg", take the shared settings from it
// ("pubid", "appkey", "market") and call back on HANDLER.
package com.fineboost.core.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fineboost.utils.DLog;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BaseAgent {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    public static Activity currentActivity;

    public static void onCreate(Activity activity, InfoUpdateCallback callback) {
        currentActivity = activity;
        updateInfo(callback);
    }

    public static void updateInfo(InfoUpdateCallback callback) {
        File file = new File(System.getProperty("fineboost.config", "stubs/app_config.json"));
        try {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JSONObject cfg = new JSONObject(json);
            Constant.pubid = cfg.optString("pubid");
            Constant.appkey = cfg.optString("appkey");
            Map<String, MarketInfo> markets = new HashMap<>();
            JSONObject market = cfg.optJSONObject("market");
            for (Iterator<String> keys = market == null ? null : market.keys(); keys != null && keys.hasNext(); ) {
                String name = keys.next();
                JSONObject m = market.getJSONObject(name);
                MarketInfo info = new MarketInfo();
                info.pkgname = m.optString("pkgname");
                info.uri = m.optString("uri");
                info.weburl = m.optString("weburl");
                markets.put(name, info);
            }
            Constant.marketInfos = markets;
            AppStart.cache.put("last_app_cfg", json);
            AppStart.cache.putLong("update_data_time", System.currentTimeMillis() / 1000);
            Constant.isLoadComplete = true;
        } catch (Exception e) {
            DLog.e("app configuration not loaded from " + file, e);
            return;
        }
        if (callback != null) {
            HANDLER.post(callback::onCall);
        }
    }

    /** Keeps the user's age from the age policy. */
    public static void setAge(int age) {
        Constant.agreeChildren = age;
        AppStart.cache.putInt("age", age);
    }
}
