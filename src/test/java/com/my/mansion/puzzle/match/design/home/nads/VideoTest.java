/*
 * Shows the main rewarded video and checks that unityads serves it, in order: shown, rewarded,
 * closed.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends NGAdsStart {
    @Test
    public void aRewardedVideoPlaysRewardsThenCloses() {
        assertTrue(NGAdsAgent.hasVideo("main"));
        int from = events.size();
        NGAdsAgent.showVideo("main");
        shadowOf(getMainLooper()).idle();
        // Only the first three events after the call are compared, so any later events are
        // allowed.
        assertEquals(asList("shown unityads video", "rewarded unityads video", "closed unityads video"), since(from).subList(0, 3));
    }
}
