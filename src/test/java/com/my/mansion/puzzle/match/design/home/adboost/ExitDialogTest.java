/*
 * Checks that the exit page's no and yes buttons reach the listener passed to SelfAgent.showExit.
 * Each answer opens the interstitial page, clicks one button and ends the page.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

import android.app.Activity;

import com.my.mansion.puzzle.match.design.home.R;
import com.my.mansion.puzzle.match.design.home.adboost.listener.ExitListener;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ExitDialogTest extends SelfAgentStart {
    /**
     * Holds the last callback received; each answer call overwrites it.
     */
    private String answer;

    private void answer(int button) {
        SelfAgent.showExit(activity, new ExitListener() {
            @Override
            public void onExit() {
                answer = "exit";
            }

            @Override
            public void onNo() {
                answer = "no";
            }
        });
        shadowOf(getMainLooper()).idle();
        ActivityController<AdActivity> page = openController(AdActivity.INTERSTITAL);
        page.get().findViewById(button).performClick();
        // Ending the page's lifecycle and idling lets the next answer call start a fresh exit
        // page.
        page.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void exitPageButtonsReachTheExitListener() {
        answer(R.id.mansionpuzzle_noBtn);
        assertEquals("no", answer);
        answer(R.id.mansionpuzzle_yesBtn);
        assertEquals("exit", answer);
    }
}
