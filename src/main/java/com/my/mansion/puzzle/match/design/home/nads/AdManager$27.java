package com.my.mansion.puzzle.match.design.home.nads;

import android.widget.NumberPicker;

class AdManager$27 implements NumberPicker.OnValueChangeListener {
    final AdManager manager;
    AdManager$27(AdManager manager) {
        this.manager = manager;
    }

    /**
     * Value changes are ignored; the confirm tap reads the pickers.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    }
}
