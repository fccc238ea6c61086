/*
 * Click listener that puts AdManager's date text back to its placeholder. dateText must be set
 * before the tap, since this listener uses it directly.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.view.View;

class ResetDateListener implements View.OnClickListener {
    final AdManager manager;

    ResetDateListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        // Restores the placeholder, trailing space included, which the confirm check compares
        // against.
        this.manager.dateText.setText("MM/YYYY ");
    }
}
