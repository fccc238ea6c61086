/*
 * Runs on BaseAgent.HANDLER to replace the AdView's children with the banner view picked by
 * checkBanner and size it; failures are logged.
 */
package com.my.mansion.puzzle.match.design.home.nads.view;

import com.fineboost.utils.DLog;

class BannerShowTask implements Runnable {
	final AdView adView;
	BannerShowTask(AdView view){
		adView = view;
	}

	@Override
	public void run() {
		adView.removeAllViews();

		try {
			adView.addView(adView.bannerView);
			adView.applyLayoutParams(adView.bannerView);
		} catch (Exception e) {
			DLog.e(e);
		}
	}
}
