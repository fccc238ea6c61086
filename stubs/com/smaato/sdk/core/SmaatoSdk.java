// Stand-in for the Smaato SDK (com.smaato.sdk.*), which is not rebuilt. Prebids, banners and
// interstitials load for an ad space id made only of digits; others fail. A bid comes at price 0,
// since no auction runs here. An interstitial show reports opened, impression, closed; showing it
// again reports an error. Callbacks are posted on the main looper; nothing is ever clicked, and
// nothing expires.
package com.smaato.sdk.core;

import android.app.Application;

public class SmaatoSdk {
    /** Nothing to start: loads need no publisher id here. */
    public static void init(Application application, Config config, String publisherId) {
    }

    /** Nothing here targets ads by age. */
    public static void setAge(Integer age) {
    }

    public static String getVersion() {
        return "21.3.6";
    }
}
