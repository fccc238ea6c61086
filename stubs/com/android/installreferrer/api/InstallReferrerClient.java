// Stand-in for the Play Store's install-referrer service, which is not here: the connection
// always finishes with SERVICE_UNAVAILABLE (on the main looper), so no referrer is ever read.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class InstallReferrerClient {
    public static class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public static class ReferrerDetails {
        public String getInstallReferrer() {
            // Always empty here; the library returns the Play Store's referrer string.
            return "";
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE));
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        throw new RemoteException("the install-referrer service is not connected");
    }

    /**
     * Does nothing here, as no service is bound; the library unbinds it.
     */
    public void endConnection() {
    }
}
