/*
 * Links a view tap to AdManager's date dialog. The manager and the activity are both fixed when
 * the listener is built and reused on every tap.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.app.Activity;
import android.view.View;

class OpenDateDialogListener implements View.OnClickListener {
    final AdManager manager;
    final Activity activity;

    OpenDateDialogListener(AdManager manager, Activity act) {
        this.manager = manager;
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Tapping the view calls showDateDialog for the captured activity.
        this.manager.showDateDialog(this.activity);
    }
}
