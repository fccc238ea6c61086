/*
 * Runnable that asks the NativeManager singleton to show its native ad again, passing no
 * container, rectangle or placement. The stored AdManager is not read.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import com.my.mansion.puzzle.match.design.home.nads.manager.NativeManager;

/**
 * Calls the no-argument showNative; exceptions are not caught here.
 */
class ReshowNativeTask implements Runnable {
    final AdManager manager;

    ReshowNativeTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        NativeManager.getInstance().showNative();
    }
}
