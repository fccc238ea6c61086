/*
 * Static entry points that the JS bridge calls for the more-games page. Each one casts the model
 * to MoreModelView and forwards the call.
 */
package com.my.mansion.puzzle.match.design.home.adboost.module;

import com.fineboost.utils.jsbridge.JsModel;
import com.my.mansion.puzzle.match.design.home.adboost.modelview.MoreModelView;

import org.json.JSONObject;

/**
 * 更多游戏页的JS接口（MoreBridge），参数 {"index": n}
 */
public class MoreModule {

    public static JSONObject getMoreDatas(JsModel model, JSONObject args) {
        return ((MoreModelView) model).getMoreDatas();
    }

    /**
     * optInt gives 0 when "index" is missing or not a number.
     */
    public static void gotoMarketByMore(JsModel model, JSONObject args) {
        ((MoreModelView) model).gotoMarketByMore(args.optInt("index"));
    }

    public static void finish(JsModel model, JSONObject args) {
        ((MoreModelView) model).finish();
    }
}
