package com.my.mansion.puzzle.match.design.home.nads;

import com.my.mansion.puzzle.match.design.home.nads.manager.BannerManager;

/**
 * Banner show task through BannerManager; exceptions are not caught.
 */
class AdManager$19 implements Runnable {
    final AdManager manager;

    AdManager$19(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        BannerManager.getInstance().showBanner();
    }
}
