package com.my.mansion.puzzle.match.design.home.nads;

import android.widget.NumberPicker;

class AdManager$28 implements NumberPicker.OnValueChangeListener {
    final AdManager manager;
    AdManager$28(AdManager manager) {
        this.manager = manager;
    }

    /**
     * No-op listener; the selected value is read when confirm is tapped.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    }
}
