/*
 * Shows an icon through SelfAgent and checks its layout, its click reporting and launch, one
 * reload after focus returns, and its removal by hideIcon.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IconAdTest extends SelfAgentStart {
    @Test
    public void iconShowsAtThePlaceAndSizeAskedReportsItsClickAndHides() throws InterruptedException {
        boolean[] clicked = {false};
        SelfAgent.showIcon(activity, 10, 20, 120, 130, () -> clicked[0] = true);
        shadowOf(getMainLooper()).idle();
        IconAdView icon = find(activity.getWindow().getDecorView(), IconAdView.class);
        assertEquals(120, icon.getLayoutParams().width);
        assertEquals(130, icon.getLayoutParams().height);
        assertEquals(10f, icon.getTranslationX(), 0f);
        // The test expects x as translationX and y negated as translationY.
        assertEquals(-20f, icon.getTranslationY(), 0f);
        // Content is added after the show, so the test waits for a child before clicking it.
        await(() -> icon.getChildCount() > 0);
        icon.getChildAt(0).performClick();
        assertTrue(clicked[0]);
        SelfAgent.iconClick();
        // iconClick is expected to start an ACTION_VIEW activity.
        assertEquals(android.content.Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        int[] loads = {0};
        // Counts only children added from here on, so the earlier content is not counted.
        icon.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                loads[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        activity.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Regaining focus followed by sixty seconds of looper time must add exactly one child.
        assertEquals(1, loads[0]);
        SelfAgent.hideIcon(activity);
        shadowOf(getMainLooper()).idle();
        assertNull(icon.getParent());
    }
}
