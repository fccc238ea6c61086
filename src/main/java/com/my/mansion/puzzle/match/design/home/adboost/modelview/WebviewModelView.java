/*
 * Hosts a single WebView screen for an Activity: it inflates the layout, enables JavaScript, DOM
 * storage and file access, and routes the page's prompt() calls to JSBridge, which answers them on
 * behalf of this model view. Any "url" extra is loaded at once; subclasses such as OfferModelView
 * load their own pages instead. The other lifecycle hooks do nothing, and back returns true.
 */
package com.my.mansion.puzzle.match.design.home.adboost.modelview;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fineboost.utils.jsbridge.JSBridge;
import com.my.mansion.puzzle.match.design.home.R;

/**
 * webview控件
 */
public class WebviewModelView implements BaseModelView {

    /**
     * Package-private so subclasses can load pages; it is only valid after onCreate has run.
     */
    WebView webView;
    private String url;
    Activity activity;

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        if(activity.getIntent() != null) {
            url = activity.getIntent().getStringExtra("url");
        }

        activity.setContentView(R.layout.mansionpuzzle_web);
        webView = (WebView) activity.findViewById(R.id.mansionpuzzle_webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Each prompt() call is handed to JSBridge with this model view as the target;
                // confirm passes the result back to JavaScript, and returning true prevents the
                // default prompt dialog.
                String res = JSBridge.callJsPrompt(activity, view, WebviewModelView.this, message);
                result.confirm(res);
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bridge script is injected again after every page load, so each template that
                // loads gets it.
                JSBridge.injectJs(view);
            }
        });

        // With no "url" extra, nothing is loaded here.
        if(!TextUtils.isEmpty(url)){
            webView.loadUrl(url);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public String getPlacementId() {
        return null;
    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
