package com.my.mansion.puzzle.match.design.home.nads;

import com.my.mansion.puzzle.match.design.home.nads.manager.BannerManager;

/**
 * Shows the banner via BannerManager; nothing is caught, errors propagate.
 */
class AdManager$18 implements Runnable {
    final AdManager manager;

    AdManager$18(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        BannerManager.getInstance().showBanner();
    }
}
