/*
 * Works the age-policy dialog the way a user would. choose opens the date dialog from the date
 * text, sets the year and month pickers, and taps OK. The test then reads the date text and the
 * latest toast, and after confirming, the age stored in Constant.agreeChildren. An empty choice
 * must leave the placeholder text in place and keep the policy open.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fineboost.core.plugin.Constant;
import com.my.mansion.puzzle.match.design.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgePolicyTest {
    /** Picks year and month (0 for the empty entry) in the date dialog and taps OK. */
    static void choose(Dialog policy, int year, int month) {
        policy.findViewById(R.id.mansionpuzzle_dateText).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        NumberPicker years = date.findViewById(R.id.mansionpuzzle_yearPicker);
        NumberPicker months = date.findViewById(R.id.mansionpuzzle_monthPicker);
        if (year > 0) {
            // The picker value is the year's distance from the current year plus 95; a year 20
            // back gives 95 - 20 = 75.
            years.setValue(year - Calendar.getInstance().get(Calendar.YEAR) + 95);
        }
        if (month > 0) {
            // Months below 6 are set as they are, and from 6 on the value is one higher; June, 6,
            // is set as 7.
            months.setValue(month < 6 ? month : month + 1);
        }
        date.findViewById(R.id.mansionpuzzle_okBtn).performClick();
    }

    @Test
    public void aChosenMonthAndYearGiveTheAgeAndAnEmptyChoiceIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NGAdsAgent.showAgePolicy(activity);
        shadowOf(getMainLooper()).idle();
        Dialog policy = ShadowDialog.getLatestDialog();
        TextView date = policy.findViewById(R.id.mansionpuzzle_dateText);

        // A year of 0 leaves the year picker untouched, so OK is refused with a toast, the text
        // keeps its MM/YYYY placeholder with the trailing space, and confirm leaves the dialog
        // open.
        choose(policy, 0, 3);
        assertEquals(" Year or month cannot be empty ！", ShadowToast.getTextOfLatestToast());
        assertEquals("MM/YYYY ", date.getText().toString());
        policy.findViewById(R.id.mansionpuzzle_confirmBtn).performClick();
        assertTrue(policy.isShowing());

        int year = Calendar.getInstance().get(Calendar.YEAR) - 20;
        choose(policy, year, 6);
        // The chosen month is shown with two digits, followed by the year and a space.
        assertEquals("06/" + year + " ", date.getText().toString());
        policy.findViewById(R.id.mansionpuzzle_confirmBtn).performClick();
        // The birthday is this year's June 13, so the expected age is 20 once that day has come
        // and 19 before it; on June 1 it would be 19.
        Calendar birthday = Calendar.getInstance();
        birthday.set(year + 20, Calendar.JUNE, 13);
        assertEquals(Calendar.getInstance().before(birthday) ? 19 : 20, Constant.agreeChildren);
    }
}
