/*
 * A single callback invoked when an icon is clicked.
 */
package com.my.mansion.puzzle.match.design.home.adboost.listener;

public interface IconClickListener {
    void onIconClick();
}
