package com.my.mansion.puzzle.match.design.home.nads.ad;

import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;

public abstract class OfferWallAdapter extends AdAdapter {

    /**
     * Records the page on adData, so adData must already be set.
     */
    public void show(String page){
        ((AdBase)adData).page = page;
    }
}
