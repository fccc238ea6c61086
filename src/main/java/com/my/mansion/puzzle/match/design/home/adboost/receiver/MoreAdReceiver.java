/*
 * Registers only the more page's displayed and dismissed names, so its listener receives show and
 * close but never click.
 */
package com.my.mansion.puzzle.match.design.home.adboost.receiver;

import android.content.Context;

import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapterListener;

/**
 * 更多广告页面的展示、关闭广播
 */
public class MoreAdReceiver extends AdPageReceiver {
    public MoreAdReceiver(Context context, String uniqueId, AdAdapter adapter, AdAdapterListener listener) {
        super(context, uniqueId, adapter, listener, "more.displayed", "more.dismissed");
    }
}
