/*
 * Confirms a year and month picked in a date dialog. On the confirm tap it reads both pickers and
 * maps their values to strings in AdManager's yearList and monthList. Unless either is the empty
 * choice, it then shows the date, stores the computed age on AdManager and closes the dialog. It
 * shares AdManager's lists, dateText and age field, so those lists must be filled before the
 * dialog can be confirmed.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Toast;

import java.util.Date;

class DateOkListener implements View.OnClickListener {
    final AdManager manager;
    final NumberPicker yearPicker;
    final NumberPicker monthPicker;
    final Activity activity;
    final Button confirmButton;
    final Dialog dialog;

    DateOkListener(AdManager manager, NumberPicker yearPicker, NumberPicker monthPicker, Activity activity, Button confirmButton, Dialog dialog) {
        this.manager = manager;
        this.yearPicker = yearPicker;
        this.monthPicker = monthPicker;
        this.activity = activity;
        this.confirmButton = confirmButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The picker minimum must be 1 and its maximum no more than the matching list's size, or
        // the list lookups below throw.
        int year = this.yearPicker.getValue();
        int month = this.monthPicker.getValue();
        // Picker values are 1-based, so value N reads list index N-1; for example, value 1 reads
        // index 0.
        String y = this.manager.yearList.get(year - 1);
        String m = this.manager.monthList.get(month - 1);
        // The last picker entries act as the "empty" selection
        if (year != 96 && month != 6) {
            this.confirmButton.setEnabled(true);
            // The empty entries are excluded above, so only numeric entries reach the parsing.
            int ly = Integer.parseInt(y);
            int lm = Integer.parseInt(m);
            if (this.manager.dateText != null) {
                this.manager.dateText.setText(AdManager.getTimeOfYMD(ly, lm) + " ");
                // The birth date uses day 13 of the chosen month; year 2000 and month 5 give
                // "2000-5-13".
                Date birthDay = AdManager.convertToDate("" + ly + "-" + lm + "-" + "13");
                // The age comes from that day-13 birth date and replaces whatever age AdManager
                // held before.
                int age = AdManager.getAgeFromBirthTime(birthDay);
                this.manager.age = age;

            }

            // The dialog closes even when dateText is null, and then age keeps its previous value.
            this.dialog.dismiss();
        } else {
            Toast.makeText(this.activity, " Year or month cannot be empty ！", Toast.LENGTH_SHORT).show();
        }
    }
}
