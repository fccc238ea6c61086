/*
 * Checks SelfAgent's read side after the shared start. Native ad data comes from the configured
 * campaigns and turns null once there is no active network. A posted push notification's click is
 * counted once, however often onResume runs. Online params and check flags answer from the
 * configuration.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelfAgentTest extends SelfAgentStart {
    @Test
    public void nativeAdDataComesFromTheCampaignsAndIsRefusedOffline() {
        assertEquals("Garden Match", SelfAgent.getNativeAdData().title);
        assertEquals(2, SelfAgent.getSelfNativeAdData("news", 2).size());
        // With no active network, both native getters return null rather than an empty result.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(SelfAgent.getNativeAdData());
        assertNull(SelfAgent.getSelfNativeAdData("news", 2));
    }

    @Test
    public void pushPostsTheNotificationAndItsClickIsCountedOnce() {
        SelfAgent.showPush(activity);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification push = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your garden is blooming", shadowOf(push).getContentTitle());
        Intent click = shadowOf(push.contentIntent).getSavedIntent();
        // The click count is read from standard output, so System.out is swapped for a buffer and
        // restored in finally even if the activity setup throws.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            // Building an activity from the notification's saved intent is the same as the user
            // tapping the push.
            Activity game = Robolectric.buildActivity(Activity.class, click).setup().get();
            SelfAgent.onResume(game);
            SelfAgent.onResume(game);
        } finally {
            System.setOut(stdout);
        }
        // With limit -1, split keeps trailing empty pieces, so the number of pieces minus one is
        // the number of occurrences; one app_msg_push in the output gives two pieces and passes.
        assertEquals(1, out.toString().split("app_msg_push", -1).length - 1);
    }

    @Test
    public void onlineParamsAnswerFromTheConfiguration() {
        assertEquals("100", SelfAgent.getOnlineParam("daily_reward"));
        // A key that is absent answers with an empty string, not null.
        assertEquals("", SelfAgent.getOnlineParam("missing"));
        assertTrue(SelfAgent.getCheckCtrl());
        assertFalse(SelfAgent.getCheckResult());
    }
}
