/*
 * Package-level icon click listener; implementers handle onIconClick when the icon ad is tapped.
 */
package com.my.mansion.puzzle.match.design.home;

public interface IconClickListener extends com.my.mansion.puzzle.match.design.home.adboost.listener.IconClickListener {

    /**
     * 当Icon广告被点击
     */
    @Override
    void onIconClick();
}
