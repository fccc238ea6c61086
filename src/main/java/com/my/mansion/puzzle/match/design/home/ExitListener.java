/*
 * Exit dialog listener that re-declares onExit and onNo as abstract, so every subclass must handle
 * both buttons.
 */
package com.my.mansion.puzzle.match.design.home;

public abstract class ExitListener extends com.my.mansion.puzzle.match.design.home.adboost.listener.ExitListener {

    /**
     * 当用户点击 Exit 按钮
     */
    @Override
    public abstract void onExit();

    /**
     * 当用户点击 No 按钮
     */
    @Override
    public abstract void onNo();
}
