// Stand-in for the maker's analytics library: its bridge to the Adjust attribution service, which
// is not here; it records the event tokens it is given by printing them.
package com.fineboost.analytics.platform;

public class AdjustPla {
    public static void trackEvent(String token) {
        System.out.println("AdjustPla event " + token);
    }
}
