/*
 * Gives callers one lazily created OfferAdapter wrapper. The first getInstance builds it and
 * starts a load. The adapter listener relays click, load, error and close events to the AdListener
 * from setAdListener, destroying the adapter on close before reporting it. A level number passes
 * straight to the adapter for the availability check, for showing the wall and for showing its
 * tasks.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapterListener;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.OfferAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.listener.AdListener;

/**
 *  OfferAd广告调用类，接入方统一调用此处代码
 */
public class OfferAd implements Ad {

	AdListener adListener;

	private final OfferAdapter offerAdapter = new OfferAdapter();

	public static OfferAd getInstance() {
		return OfferAd.SingletonHolder.instance;
	}

	private static class SingletonHolder {
		private static final OfferAd instance = new OfferAd();
	}

	private OfferAd() {
		// The load starts inside the holder's initialization, so it runs once, on the thread that
		// first calls getInstance.
		loadAd();
	}


	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * 加载广告
	 */
	@Override
	public void loadAd() {
		offerAdapter.setAdAdapterListener(new AdAdapterListener() {
			@Override
			public void onAdClicked(AdAdapter adapter) {
				if (OfferAd.this.adListener != null) {
					OfferAd.this.adListener.onAdClicked();
				}
			}

			@Override
			public void onAdLoaded(AdAdapter adapter) {
				if (OfferAd.this.adListener != null) {
					OfferAd.this.adListener.onAdLoaded();
				}
			}

			@Override
			public void onAdError(AdAdapter adapter, AdError error) {
				// A null error is not forwarded, since the message is read from it.
				if (OfferAd.this.adListener != null && error != null) {
					OfferAd.this.adListener.onAdError(error.getErrorMessage());
				}
			}

			@Override
			public void onAdClose(AdAdapter adapter) {
				OfferAd.this.destroy();
				if (OfferAd.this.adListener != null) {
					OfferAd.this.adListener.onAdClosed();
				}
			}
		});
		offerAdapter.loadOfferAd(AppStart.mApp);
	}


	public boolean hasOffer(int level) {
		// Calls a static check on OfferAdapter, so the answer does not go through this instance's
		// adapter field.
		return OfferAdapter.hasOffer(level);
	}

	/**
	 * 展示offerWall
	 */
	public void show(int level) {
		// show and showTask each log adapter exceptions under their own tag and do not rethrow
		// them.
		try {
			if (offerAdapter != null) {
				offerAdapter.show(level);
			}
		} catch (Exception e) {
			DLog.e("offer show e", e);
		}
	}

	/**
	 * 展示offerwall的任务
	 */
	public void showTask(int level) {
		try {
			if (offerAdapter != null) {
				offerAdapter.showTask(level);
			}
		} catch (Exception e) {
			DLog.e("offer showTask e", e);
		}
	}

	/**
	 * 销毁
	 */
	@Override
	public void destroy() {
		try {
			if (offerAdapter != null) {
				offerAdapter.onDestroy();
			}
		} catch (Exception e) {
			DLog.e("offer destory e", e);
		}
	}

    @Override
    public String getPlacementId() {
        return "offer";
    }
}
