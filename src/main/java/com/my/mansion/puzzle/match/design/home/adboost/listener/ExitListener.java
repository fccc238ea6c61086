/*
 * Makes the error, load and click callbacks no-ops, so subclasses supply only onExit and onNo.
 */
package com.my.mansion.puzzle.match.design.home.adboost.listener;

public abstract class ExitListener extends AdListener {
    @Override
    public void onAdError(String desc) {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClicked() {

    }

    public abstract void onExit();

    public abstract void onNo();
}
