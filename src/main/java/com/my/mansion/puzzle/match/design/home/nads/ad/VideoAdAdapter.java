/*
 * Video adapters store the show page and carry a reward flag, true by default.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad;

public abstract class VideoAdAdapter extends AdAdapter {
    public boolean needRewarded = true;

    public void show(String page){
        adData.page = page;
    }
}
