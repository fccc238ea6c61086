// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not rebuilt.
// Initialization always succeeds. Ads load for a placement id made only of digits and '_'; any
// other fails (AdError code -1). A shown ad is used up. Callbacks are posted on the main looper;
// nothing is ever clicked.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        public boolean isSuccess() {
            return true;
        }

        public String getMessage() {
            return "initialized";
        }
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            initialized = true;
            // A listener is required here, since a missing one fails in the posted call;
            // Facebook's initialize runs without one.
            Placement.post(() -> listener.onInitialized(new InitResult()));
        }
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }
}
