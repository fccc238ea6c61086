// Stand-in for the maker's core library: told when the configuration has been (re)loaded.
package com.fineboost.core.plugin;

public interface InfoUpdateCallback {
    void onCall();
}
