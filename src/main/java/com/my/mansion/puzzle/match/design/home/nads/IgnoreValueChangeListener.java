/*
 * Gives a NumberPicker a value-change listener whose body is empty; the AdManager passed in is
 * stored but never read by this class.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.widget.NumberPicker;

class IgnoreValueChangeListener implements NumberPicker.OnValueChangeListener {
    final AdManager manager;
    IgnoreValueChangeListener(AdManager manager) {
        this.manager = manager;
    }

    /**
     * Value changes are ignored; the confirm tap reads the pickers.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    }
}
