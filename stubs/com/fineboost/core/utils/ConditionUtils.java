// Stand-in for the maker's core library: decides ad and app conditions from the cached app
// configuration (AppStart.cache "last_app_cfg"), its section "ctrl".
//
// A condition expression is empty (always true) or clauses joined by "&&", each
// <key><op><value> with op one of = != > < >= <=. Keys: type and placement (the ad type and page
// asked), level (Constant.gameLevel), lang (Constant.language), sdk (the Android API level).
// = and != take a comma list (any of); the others compare numbers. An unknown key is false.
//
// "ctrl": {"block": [expressions: an ad type and page that one matches is blocked],
//          "check_ctrl", "condition_result", "icon_template", "add_family": true, false or an
//          expression; any other key that getCheckCtrl(key) names the same way}
package com.fineboost.core.utils;

import android.os.Build;
import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConditionUtils {
    private static final Pattern CLAUSE = Pattern.compile("\\s*(\\w+)\\s*(!=|>=|<=|=|>|<)\\s*(.*?)\\s*");

    /** True blocks the ad type on that page. */
    public static boolean adCtrl(String adType, String page, Object unused) {
        JSONArray block = ctrl().optJSONArray("block");
        for (int i = 0; block != null && i < block.length(); i++) {
            if (app(block.optString(i), adType, page, null)) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkCtrl(String key) {
        return flag(key);
    }

    public static boolean conditionResult() {
        return flag("condition_result");
    }

    public static boolean iconTemplate() {
        return flag("icon_template");
    }

    public static boolean adAddfamily() {
        return flag("add_family");
    }

    public static boolean app(String expression, String type, String placement, Object unused) {
        if (TextUtils.isEmpty(expression)) {
            return true;
        }
        for (String clause : expression.split("&&")) {
            Matcher m = CLAUSE.matcher(clause);
            if (!m.matches() || !holds(m.group(1), m.group(2), m.group(3), type, placement)) {
                return false;
            }
        }
        return true;
    }

    private static boolean holds(String key, String op, String value, String type, String placement) {
        String actual;
        switch (key) {
            case "type": actual = type; break;
            case "placement": actual = placement; break;
            case "level": actual = String.valueOf(Constant.gameLevel); break;
            case "lang": actual = Constant.language; break;
            case "sdk": actual = String.valueOf(Build.VERSION.SDK_INT); break;
            default: return false;
        }
        if (op.equals("=") || op.equals("!=")) {
            return Arrays.asList(value.split("\\s*,\\s*")).contains(actual) == op.equals("=");
        }
        try {
            int cmp = Double.compare(Double.parseDouble(actual), Double.parseDouble(value));
            switch (op) {
                case ">": return cmp > 0;
                case "<": return cmp < 0;
                case ">=": return cmp >= 0;
                default: return cmp <= 0;
            }
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean flag(String key) {
        String value = ctrl().optString(key);
        return !TextUtils.isEmpty(value) && !value.equals("false") && (value.equals("true") || app(value, null, null, null));
    }

    private static JSONObject ctrl() {
        try {
            JSONObject ctrl = new JSONObject(AppStart.cache.getString("last_app_cfg")).optJSONObject("ctrl");
            return ctrl == null ? new JSONObject() : ctrl;
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
