/*
 * Runnable that the AdView's handler posts to run one checkBanner cycle.
 */
package com.my.mansion.puzzle.match.design.home.nads.view;

class CheckBannerTask implements Runnable {
	final AdView adView;
	CheckBannerTask(AdView view) {
		adView = view;
	}
	@Override
	public void run() {
		adView.checkBanner();
	}
}
