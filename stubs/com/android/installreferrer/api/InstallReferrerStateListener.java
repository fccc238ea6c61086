// Stand-in for the Play Store's install-referrer service: the connection's listener.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    /**
     * Never called by this stub.
     */
    void onInstallReferrerServiceDisconnected();
}
