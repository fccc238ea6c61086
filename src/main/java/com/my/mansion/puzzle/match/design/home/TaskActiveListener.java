/*
 * Re-declares the core plugin's task listener in this package; onReward receives a context and an
 * int maxCount once a task is complete.
 */
package com.my.mansion.puzzle.match.design.home;

import android.content.Context;

public interface TaskActiveListener extends com.fineboost.core.plugin.TaskActiveListener {
    /**
     * callback after user complete task
     */
    @Override
    void onReward(Context context, int maxCount);
}
