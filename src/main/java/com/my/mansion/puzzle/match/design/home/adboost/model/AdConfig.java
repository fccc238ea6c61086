/*
 * Holds the app's ad configuration as a process-wide singleton, filled from the JSON cached under
 * "last_app_cfg". initFromJson parses that JSON and passes the campaign and push data to Campaign,
 * OptionPush and Push. It also fills this object's public fields and maps, sets the template paths
 * in SelfConstant, and starts an asynchronous template download when the unzipped template is
 * absent. Other classes then read the fields directly or ask getConditionStyleByName for the style
 * that fits the current conditions.
 */
package com.my.mansion.puzzle.match.design.home.adboost.model;

import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;
import com.fineboost.core.utils.ConditionUtils;
import com.fineboost.utils.DLog;
import com.fineboost.utils.FileUtils;
import com.fineboost.utils.http.Callback;
import com.fineboost.utils.http.HttpClient;
import com.fineboost.utils.http.Request;
import com.fineboost.utils.http.Response;
import com.my.mansion.puzzle.match.design.home.adboost.SelfConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {
    private static final AdConfig instance = new AdConfig();
    public static AdConfig getInstance() {
        return instance;
    }
    private AdConfig(){}

    private String templateName = "p8";
    /**
     * Built from templateName when the object is constructed, so templateName must be declared
     * first; here it gives "/res/p/p8.zip".
     */
    private String templateUrl = "/res/p/" + templateName+".zip";
    public String native_btn_color;

    public int launcher_style = 2;

    public int banner_style;

    private HashMap<String, String> appParams = new HashMap<>(1);
    private HashMap<String, ArrayList<ConditionStyle>> showStyles = new HashMap<>(2);

    /**
     * The two maps are filled only when adtype_ctrl holds a followtask object. They are final and
     * refilled in place, so references held elsewhere stay current.
     */
    public int followtaskInterval;
    public final HashMap<String, Integer> taskCountMap = new HashMap<>();
    public final HashMap<String, Integer> taskTimeMap = new HashMap<>();

    public static void initFromJson() {
        String json = AppStart.cache.getString("last_app_cfg");
        // With no cached config the method returns before changing anything, so every default
        // stays.
        if(TextUtils.isEmpty(json)) return;
        try {
            AdConfig config = AdConfig.getInstance();

            Campaign.initFromJson();
            JSONObject cfgObj = new JSONObject(json);
            if(cfgObj.has("push")) {
                JSONArray pushArr = cfgObj.optJSONObject("push").optJSONArray("campaign");
                Campaign.initPushSelfData(pushArr);
            }
            JSONArray campaignArr = cfgObj.optJSONArray("campaign"); // 自运营流量
            Campaign.initSelfNativeData(campaignArr);

            JSONObject appObj = cfgObj.optJSONObject("app");
            if (appObj != null) {
                // Each app key is trimmed and stored both in appParams, which is replaced as a
                // whole, and in AppStart.cache.
                HashMap<String, String> map = new HashMap<>();
                Iterator<String> keys = appObj.keys();
                while (keys.hasNext()){
                    String key = keys.next().trim();
                    map.put(key, appObj.optString(key));
                    AppStart.cache.put(key, appObj.optString(key));
                }
                config.appParams = map;
            }
            JSONObject adtypeCtrl = cfgObj.optJSONObject("adtype_ctrl");
            // A missing adtype_ctrl becomes an empty object so every option below takes its
            // default; native_btn_color then becomes the empty string, which NativeAdapter treats
            // as unset.
            if (adtypeCtrl == null) adtypeCtrl = new JSONObject();
            config.native_btn_color = adtypeCtrl.optString("native_btn_color");

            // banner_style changes only when the key is present. Values above 1 are reset to 0, so
            // 3 becomes 0, while 0 and 1 pass through.
            if(adtypeCtrl.has("banner_style")) {
                config.banner_style = adtypeCtrl.optInt("banner_style");
                if(config.banner_style>1) {
                    config.banner_style = 0;
                }
            }

            config.followtaskInterval = adtypeCtrl.optInt("followtask_interval");
            // A missing, zero or negative value falls back to 3*24*60*60 = 259200.
            if(config.followtaskInterval<=0) config.followtaskInterval = 3*24*60*60;

            JSONObject followtaskObj = adtypeCtrl.optJSONObject("followtask");
            if(followtaskObj != null) {
                HashMap<String, String> countMap = parseParams(followtaskObj.optString("followtask_count"));
                HashMap<String, String> timeMap = parseParams(followtaskObj.optString("followtask_time"));
                // Both maps are parsed in full before either field is cleared. A non-numeric value
                // such as "a:x" throws before any change, so the previous counts and times stay.
                try {
                    HashMap<String, Integer> counts = new HashMap<>();
                    HashMap<String, Integer> times = new HashMap<>();
                    for (Map.Entry<String, String> entry: countMap.entrySet()) {
                        counts.put(entry.getKey(), Integer.valueOf(entry.getValue()));
                    }

                    for (Map.Entry<String, String> entry :timeMap.entrySet()) {
                        times.put(entry.getKey(), Integer.valueOf(entry.getValue()));
                    }
                    config.taskCountMap.clear();
                    config.taskCountMap.putAll(counts);
                    config.taskTimeMap.clear();
                    config.taskTimeMap.putAll(times);
                } catch (Exception e2) {
                    DLog.e("task map parse exception",e2);
                }
            }

            OptionPush.getInstance().loadOptPush(adtypeCtrl.optString("optpush_cfg"));

            // Replaced on every parse. A missing showstyle object leaves it null, and
            // getConditionStyleByName then returns null for every name.
            config.showStyles = config.parseShowStyles(adtypeCtrl.optJSONObject("showstyle"));

            SelfConstant.templatePath = Constant.publicResourceDir + File.separator + Constant.pubid +File.separator;
            SelfConstant.upZipTemplatePath  = (SelfConstant.templatePath + "template_" + config.templateName + File.separator);

            File file = new File(SelfConstant.upZipTemplatePath);
            // The download runs only when the unzipped directory is absent, so a template already
            // on disk is not refreshed here.
            if (!file.exists()) {
                DLog.d("update template url==>" + config.templateUrl);
                downloadTemplate();
            }

            Push.getInstance().loadPush(cfgObj.optString("push"));
        } catch (Exception e) {
            DLog.e("json parse exception!",e);
        }
    }

    /**
     * Parses comma-separated "key:value" pairs, splitting each at its first colon.
     * "a:3,b:,c,d:1:2" gives {a=3, d=1:2}, because b has an empty value and c has no colon. A
     * later duplicate key overwrites an earlier one, and an empty string gives an empty map.
     */
    private static HashMap<String, String> parseParams(String string) {
        String[] params = string.split(",");
        HashMap<String, String> map = new HashMap<>();
        for (String param : params) {
            int index = param.indexOf(":");
            if (index != -1) {
                String key = param.substring(0, index);
                String val = param.substring(index + 1);
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(val)) {
                    continue;
                }
                map.put(key, val);
            }
        }

        return map;
    }

    /**
     * Fetches the template zip asynchronously. On a response it recreates template.zip under
     * templatePath, writes the bytes and unzips them into upZipTemplatePath, reading both paths
     * only when the response arrives; failures are only logged.
     */
    private static void downloadTemplate() {
        Request request = new Request(Constant.getUrlTemplate(Constant.currentDomain, getInstance().templateUrl));
        HttpClient.get(request, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                DLog.e("download template error", e);
            }

            @Override
            public void onResponse(Response response) {
                FileOutputStream outputStream = null;
                try {
                    File templatePathFile = new File(SelfConstant.templatePath);
                    templatePathFile.mkdirs();
                    File destFile = new File(templatePathFile, "template.zip");
                    if (destFile.exists()) {
                        destFile.delete();
                    }

                    outputStream = new FileOutputStream(destFile);
                    outputStream.write(response.responseContent);
                    outputStream.flush();
                    FileUtils.unzipFiles(destFile, SelfConstant.upZipTemplatePath);
                } catch (Exception e) {
                    DLog.e("download template error", e);
                } finally {
                    if (null != outputStream) {
                        try {
                            outputStream.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Maps each showstyle key to its list of styles in array order. priority defaults to 1, and
     * title prefers "title_" plus the current language, such as title_en, over plain title. A
     * JSONException drops only the key being read.
     */
    private HashMap<String, ArrayList<ConditionStyle>> parseShowStyles(JSONObject show_styles_obj) {
        String language = Constant.language;
        if (show_styles_obj == null) {
            return null;
        }
        HashMap<String, ArrayList<ConditionStyle>> hashMap = new HashMap<>();
        Iterator<String> keys = show_styles_obj.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                JSONArray arr = show_styles_obj.optJSONArray(key);
                if (arr == null) {
                    continue;
                }

                int size = arr.length();
                ArrayList<ConditionStyle> style_arr = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    JSONObject obj = (JSONObject) arr.get(i);
                    ConditionStyle style = new ConditionStyle();
                    style.expression = obj.optString("condition");
                    style.priority = obj.optInt("priority", 1);
                    style.weight = obj.optString("weight");
                    style.closepos = obj.optInt("closepos");
                    style.closedelay = obj.optInt("closedelay");

                    if (obj.has("title" + "_" + language)) {
                        style.title = obj.optString("title" + "_" + language);
                    } else {
                        style.title = obj.optString("title");
                    }
                    style.showdecorate = obj.optString("showdecorate");

                    style_arr.add(style);
                }
                hashMap.put(key, style_arr);
            } catch (JSONException e) {
                DLog.e(e);
            }
        }
        return hashMap;
    }

    /**
     * Keeps the styles that ConditionUtils.app accepts, then takes the highest priority among
     * styles with an expression, with ties going to the earlier style. A style with an empty
     * expression is chosen only when no style with an expression has priority above -1. For [A no
     * expression, B priority 2, C priority 2], A is taken at index 0, B replaces it since 2 > -1,
     * and C does not beat 2, so B is returned.
     */
    public ConditionStyle getConditionStyleByName(String name) {
        if (showStyles == null || !showStyles.containsKey(name)) return null;

        List<ConditionStyle> items = showStyles.get(name);

        List<ConditionStyle> arr = new ArrayList<>();
        for (ConditionStyle item: items) {
            if(ConditionUtils.app(item.expression, null, null, null)) {
                arr.add(item);
            }
        }

        int maxIdx = -1;
        int priority = -1;
        for( int i=0; i<arr.size(); i++) {
            if (TextUtils.isEmpty(arr.get(i).expression)) {
                if (maxIdx==-1) maxIdx = i;
            }
            else {
                if (arr.get(i).priority > priority) {
                    priority = arr.get(i).priority;
                    maxIdx = i;
                }
            }
        }

        return  (arr.size()>0&&maxIdx>=0&&maxIdx<arr.size())?arr.get(maxIdx):null;
    }

    /**
     * Returns the empty string, never null, when the key is absent or no app object has been
     * parsed.
     */
    public String getAppParams(String key) {
        return (appParams != null && appParams.size() > 0 && appParams.containsKey(key)) ? appParams.get(key) : "";
    }
}
