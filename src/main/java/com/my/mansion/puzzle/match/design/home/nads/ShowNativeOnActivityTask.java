/*
 * Runnable that forwards an activity, a rectangle given as x, y, width and height, and a placement
 * name to the NativeManager singleton's show call. The values are captured at construction, so a
 * layout change after the task is built does not reach the show. The AdManager reference is
 * unused.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.app.Activity;

import com.my.mansion.puzzle.match.design.home.nads.manager.NativeManager;

/**
 * Holds the activity, the view rectangle and the placement until the task runs, then shows a
 * native ad there; exceptions are not caught.
 */
class ShowNativeOnActivityTask implements Runnable {
    final AdManager manager;
    final Activity activity;
    final int viewX;
    final int viewY;
    final int viewWidth;
    final int viewHeight;
    final String placement;

    ShowNativeOnActivityTask(AdManager manager, Activity activity, int viewX, int viewY, int viewWidth, int viewHeight, String placement) {
        this.manager = manager;
        this.activity = activity;
        this.viewX = viewX;
        this.viewY = viewY;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.placement = placement;
    }

    @Override
    public void run() {
        NativeManager.getInstance().showNative(this.activity, this.viewX, this.viewY, this.viewWidth, this.viewHeight, this.placement);
    }
}
