// Stand-in for the maker's core library: receives the coins of completed tasks.
package com.fineboost.core.plugin;

import android.content.Context;

public interface TaskActiveListener {
    void onReward(Context context, int maxCount);
}
