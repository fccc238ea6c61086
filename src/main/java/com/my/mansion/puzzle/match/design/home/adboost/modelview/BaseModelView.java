/*
 * Contract for an ad page backed by a web view: an Activity forwards its lifecycle and back key to
 * it, and each page names its placement.
 */
package com.my.mansion.puzzle.match.design.home.adboost.modelview;

import android.app.Activity;
import android.os.Bundle;

import com.fineboost.utils.jsbridge.JsModel;

/**
 * 广告页面代理
 */
public interface BaseModelView extends JsModel {

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onSaveInstanceState(Bundle savedInstanceState);

    void onResume();

    void onDestroy();

    boolean onBackPressed();

    String getPlacementId();

}
