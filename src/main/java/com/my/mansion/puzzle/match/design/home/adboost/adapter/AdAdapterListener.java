/*
 * Callback base for ad adapters: error and click must be implemented, other events default to
 * no-ops; view-based adapters use the View overload of onAdLoaded, receiver-based ones the
 * single-argument one.
 */
package com.my.mansion.puzzle.match.design.home.adboost.adapter;

import android.view.View;

import com.my.mansion.puzzle.match.design.home.adboost.AdError;

public abstract class AdAdapterListener {

    public abstract void onAdError(AdAdapter adAdapter, AdError error);

    public abstract void onAdClicked(AdAdapter adAdapter);

    public void onAdLoaded(AdAdapter adAdapter) {

    }

    public void onAdLoaded(AdAdapter adAdapter, View adView) {

    }

    public void onAdShow(AdAdapter adAdapter) {

    }

    public void onAdClose(AdAdapter adAdapter) {

    }
}
