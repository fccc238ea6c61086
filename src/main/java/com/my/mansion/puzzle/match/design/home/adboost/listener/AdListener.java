/*
 * Ad event callbacks: error, load and click must be implemented, while show and close default to
 * no-ops.
 */
package com.my.mansion.puzzle.match.design.home.adboost.listener;

public abstract class AdListener {
    public abstract void onAdError(String desc);
    public abstract void onAdLoaded();
    public void onAdShow() {}
    public void onAdClosed() {}
    public abstract void onAdClicked();
}
