/*
 * Static entry points that the JS bridge calls for the task detail page. Each one casts the model
 * to DetailModelView and forwards the call, ignoring args, so the page's model must be a
 * DetailModelView.
 */
package com.my.mansion.puzzle.match.design.home.adboost.module;

import com.fineboost.utils.jsbridge.JsModel;
import com.my.mansion.puzzle.match.design.home.adboost.modelview.DetailModelView;

import org.json.JSONObject;

/**
 * 单独打开的任务详情页的JS接口（OfferBridge）
 */
public class DetailModule {

    public static JSONObject getTaskDetailData(JsModel model, JSONObject args) {
        return ((DetailModelView) model).getTaskDetailData();
    }

    public static void gotoFollow(JsModel model, JSONObject args) {
        ((DetailModelView) model).gotoFollow();
    }

    public static void finish(JsModel model, JSONObject args) {
        ((DetailModelView) model).finish();
    }
}
