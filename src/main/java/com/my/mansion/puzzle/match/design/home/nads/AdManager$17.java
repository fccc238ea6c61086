package com.my.mansion.puzzle.match.design.home.nads;

import com.my.mansion.puzzle.match.design.home.nads.manager.BannerManager;

/**
 * Shows the banner through the BannerManager singleton; exceptions propagate.
 */
class AdManager$17 implements Runnable {
    final AdManager manager;

    AdManager$17(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        BannerManager.getInstance().showBanner();
    }
}
