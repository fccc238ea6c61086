/*
 * Wraps the banner show in a Runnable so it can be handed to a handler or executor. The stored
 * AdManager is not read.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import com.my.mansion.puzzle.match.design.home.nads.manager.BannerManager;

/**
 * Shows the banner through the BannerManager singleton; exceptions propagate.
 */
class ShowBannerTask implements Runnable {
    final AdManager manager;

    ShowBannerTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        BannerManager.getInstance().showBanner();
    }
}
