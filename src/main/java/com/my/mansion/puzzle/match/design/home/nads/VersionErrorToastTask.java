/*
 * Runnable that shows a long toast naming an ad network and the SDK version it expects. Both
 * strings are fixed when the task is made; for example, adName "admob" gives text that starts
 * "admob Ad SDK Version Error!".
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.widget.Toast;

import com.fineboost.core.plugin.AppStart;

final class VersionErrorToastTask implements Runnable {
    final String adName;
    final String version;

    VersionErrorToastTask(String adName, String version) {
        this.adName = adName;
        this.version = version;
    }

    @Override
    public void run() {
        // Needs AppStart.mApp set. A Toast needs a looper thread, so post this to the main thread.
        Toast.makeText(AppStart.mApp.getApplicationContext(), "" + this.adName + " Ad SDK Version Error! You should use!" + this.version, Toast.LENGTH_LONG).show();
    }
}
