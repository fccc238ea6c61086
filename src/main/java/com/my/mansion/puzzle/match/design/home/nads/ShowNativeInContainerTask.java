/*
 * Runnable that defers a native ad show into a given ViewGroup at a given child position under a
 * placement name. The three values are fixed when the task is made and passed unchanged to the
 * NativeManager singleton; the manager field is not read.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.view.ViewGroup;

import com.my.mansion.puzzle.match.design.home.nads.manager.NativeManager;

/**
 * Shows a native ad inside the container at the given position; unlike the interstitial task,
 * exceptions are not caught.
 */
class ShowNativeInContainerTask implements Runnable {
    final AdManager manager;
    final ViewGroup container;
    final int position;
    final String placement;

    ShowNativeInContainerTask(AdManager manager, ViewGroup container, int position, String placement) {
        this.manager = manager;
        this.container = container;
        this.position = position;
        this.placement = placement;
    }

    @Override
    public void run() {
        NativeManager.getInstance().showNative(this.container, this.position, this.placement);
    }
}
