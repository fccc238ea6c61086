/*
 * Adds the two exit-prompt choices, decline and exit, to the base ad callbacks.
 */
package com.my.mansion.puzzle.match.design.home.adboost.adapter;

public abstract class ExitAdapterListener extends AdAdapterListener {

    public abstract void onNoClicked(AdAdapter adAdapter);

    public abstract void onExitClicked(AdAdapter adAdapter);

}
