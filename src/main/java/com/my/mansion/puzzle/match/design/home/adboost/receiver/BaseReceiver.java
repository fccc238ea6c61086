/*
 * Base for the ad module's broadcast receivers. It holds the IntentFilter that subclasses fill,
 * builds and parses per-instance action names, and registers itself on the application context.
 */
package com.my.mansion.puzzle.match.design.home.adboost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * A receiver registered at run time on the application, not exported. register() is idempotent and
 * unregister() tolerates a receiver that is not registered.
 */
abstract class BaseReceiver extends BroadcastReceiver {
    final IntentFilter filter = new IntentFilter();
    private final Context context;
    private boolean registered;

    BaseReceiver(Context context) {
        // The application context outlives any Activity, so keeping it holds no screen in memory.
        this.context = context.getApplicationContext();
    }

    /** Listens to the ad page's broadcasts: package + "." + name + ":" + uniqueId. */
    void listen(String uniqueId, String... names) {
        for (String name : names) {
            // Example: package "com.x", name "more.displayed" and id "7" give
            // "com.x.more.displayed:7".
            filter.addAction(context.getPackageName() + "." + name + ":" + uniqueId);
        }
    }

    /** The name part of an action given to listen. */
    String name(Intent intent) {
        String action = intent.getAction();
        // Drops the package and its dot, then everything from the last colon:
        // "com.x.more.displayed:7" gives "more.displayed".
        return action.substring(context.getPackageName().length() + 1, action.lastIndexOf(':'));
    }

    public void register() {
        if (registered) {
            return;
        }
        // From API 33 on, the not-exported flag is passed explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        // unregisterReceiver throws for a receiver that is not registered, hence this flag.
        registered = true;
    }

    public void unregister() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }
}
