// Stand-in for InMobi's init listener (com.inmobi.sdk), see InMobiSdk: error is null on success.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
