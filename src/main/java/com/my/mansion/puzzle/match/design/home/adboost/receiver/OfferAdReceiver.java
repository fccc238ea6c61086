/*
 * Registers only the offer page's displayed and dismissed names, so its listener receives show and
 * close but never click.
 */
package com.my.mansion.puzzle.match.design.home.adboost.receiver;

import android.content.Context;

import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapterListener;

/**
 * offer墙/任务详情页面的展示、关闭广播
 */
public class OfferAdReceiver extends AdPageReceiver {
    public OfferAdReceiver(Context context, String uniqueId, AdAdapter adapter, AdAdapterListener listener) {
        super(context, uniqueId, adapter, listener, "offer.displayed", "offer.dismissed");
    }
}
