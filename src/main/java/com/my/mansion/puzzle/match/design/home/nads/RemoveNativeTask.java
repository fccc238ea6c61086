/*
 * Runnable that marks the native ad as hidden on AdManager and then removes it through the
 * NativeManager singleton. An exception from the removal is logged and does not reach the thread
 * that runs the task.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.nads.manager.NativeManager;

class RemoveNativeTask implements Runnable {
    final AdManager manager;

    RemoveNativeTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            // The flag is cleared before removal, so it stays false even if removeNative throws.
            manager.nativeIsShow = false;
            NativeManager.getInstance().removeNative();
        } catch (Exception e) {
            DLog.e("AdsAgent hideNative error", e);
        }

    }
}
