// Stand-in for Smaato's settings (com.smaato.sdk.core), see SmaatoSdk: nothing goes over the
// network here, so they are not kept.
package com.smaato.sdk.core;

public class Config {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setHttpsOnly(boolean httpsOnly) {
            return this;
        }

        public Config build() {
            return new Config();
        }
    }
}
