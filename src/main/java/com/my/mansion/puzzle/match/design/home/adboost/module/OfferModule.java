/*
 * Static entry points that the JS bridge calls from the offer wall and its task detail page. Each
 * one casts the model to OfferModelView and forwards the call, so a page backed by another model
 * class fails at the cast.
 */
package com.my.mansion.puzzle.match.design.home.adboost.module;

import com.fineboost.utils.jsbridge.JsModel;
import com.my.mansion.puzzle.match.design.home.adboost.modelview.OfferModelView;

import org.json.JSONObject;

/**
 * offer墙与其任务详情页的JS接口（OfferBridge），参数 {"index": n}
 */
public class OfferModule {

    public static JSONObject getOfferDatas(JsModel model, JSONObject args) {
        return ((OfferModelView) model).getOfferDatas();
    }

    /**
     * The index comes from args; optInt gives 0 when "index" is missing or not a number.
     */
    public static void gotoMarketByOffer(JsModel model, JSONObject args) {
        ((OfferModelView) model).gotoMarketByOffer(args.optInt("index"));
    }

    public static void gotoTaskDetial(JsModel model, JSONObject args) {
        ((OfferModelView) model).gotoTaskDetial(args.optInt("index"));
    }

    public static void gotoOffer(JsModel model, JSONObject args) {
        ((OfferModelView) model).gotoOffer();
    }

    /**
     * The same detail calls as DetailModule, served by the offer wall's own model.
     */
    public static JSONObject getTaskDetailData(JsModel model, JSONObject args) {
        return ((OfferModelView) model).getTaskDetailData();
    }

    public static void gotoFollow(JsModel model, JSONObject args) {
        ((OfferModelView) model).gotoFollow();
    }

    public static void finish(JsModel model, JSONObject args) {
        ((OfferModelView) model).finish();
    }
}
