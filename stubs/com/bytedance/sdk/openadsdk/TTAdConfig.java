// Stand-in for Pangle's init settings (com.bytedance.sdk.openadsdk), see TTAdSdk: they only steer
// real ad serving, so nothing is kept.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder coppa(int coppa) {
            return this;
        }

        public Builder setGDPR(int gdpr) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
