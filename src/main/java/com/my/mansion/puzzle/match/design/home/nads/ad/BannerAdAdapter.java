/*
 * Banner adapters add one duty: handing back the View holding the banner.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad;

import android.view.View;

public abstract class BannerAdAdapter extends AdAdapter {
    public abstract View getBannerView();
}
