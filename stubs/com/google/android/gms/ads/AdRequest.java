// Stand-in for Google Mobile Ads' ad request (com.google.android.gms.ads), which is not rebuilt:
// it holds the test devices, the child-directed flag and the network extras its builder recorded.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdRequest {
    private final Set<String> testDevices;
    private final boolean childDirected;
    private final Map<Class<?>, Bundle> networkExtras;

    /**
     * The recorded settings are never read, because loads here ignore the request, unlike Google
     * Mobile Ads, which sends them with it.
     */
    private AdRequest(Builder builder) {
        testDevices = builder.testDevices;
        childDirected = builder.childDirected;
        networkExtras = builder.networkExtras;
    }

    public static class Builder {
        private final Set<String> testDevices = new HashSet<>();
        private boolean childDirected;
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
