/*
 * Hosts a native ad inside a RelativeLayout sized 320 by 250 dp. Unlike the other ad classes it is
 * not a singleton: each view owns its own NativeAdapter, and nothing loads until loadAd is called.
 * The loaded ad view is added as a child before the caller's onAdLoaded fires, and the caller's
 * onAdShow comes from window visibility, not from the adapter.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapterListener;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.NativeAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.listener.AdListener;

/**
 *   NativeAdView广告调用类，接入方统一调用此处代码
 */
public class NativeAdView extends RelativeLayout implements Ad {

	AdListener adListener;
	private final NativeAdapter nativeAdapter;

	public NativeAdView(Context context) {
		super(context);
		nativeAdapter = new NativeAdapter();
		// Both sizes are given in dp and converted with dip2px before becoming the layout params.
		int width = DeviceUtils.dip2px(context, 320);
		int height = DeviceUtils.dip2px(context, 250);
		setLayoutParams(new ViewGroup.LayoutParams(width, height));
	}

	/**
	 * 设置监听
	 *
	 * @param adListener AdListener监听器
	 */
	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * 加载广告
	 */
	@Override
	public void loadAd() {
		nativeAdapter.setAdAdapterListener(new AdAdapterListener() {
			@Override
			public void onAdClicked(AdAdapter adapter) {
				if (NativeAdView.this.adListener != null) {
					NativeAdView.this.adListener.onAdClicked();
				}
			}

			@Override
			public void onAdLoaded(AdAdapter adapter,
					View view) {
				// Attaching the view first means a caller reacting to onAdLoaded finds the ad
				// already inside this layout.
				NativeAdView.this.addView(view);
				if (NativeAdView.this.adListener != null) {
					NativeAdView.this.adListener.onAdLoaded();
				}
			}

			@Override
			public void onAdError(AdAdapter adapter, AdError error) {
				if (NativeAdView.this.adListener != null) {
					NativeAdView.this.adListener.onAdError(error.getErrorMessage());
				}
			}
		});
		nativeAdapter.loadNativeAd();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		try {
			// onAdShow fires every time the window becomes visible, so it can fire more than once
			// per ad.
			if (visibility == View.VISIBLE) {
				// Visible
				if (adListener != null) {
					adListener.onAdShow();
				}
			}
		} catch (Exception e) {
			// Exceptions thrown by the listener are logged here rather than propagated out of the
			// view callback.
			DLog.e(e);
		}
	}

	//展示广告
	public void showAd(){
		// Only delegates to the adapter; it does not raise onAdShow itself.
		if (nativeAdapter != null) {
			nativeAdapter.showAd();
		}
	}

	/**
	 * 销毁
	 */
	@Override
	public void destroy() {

	}

    @Override
    public String getPlacementId() {
        return "native";
    }
}
