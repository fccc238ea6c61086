/*
 * Hosts a rotating banner ad. While the view is attached and visible, a Handler runs checkBanner
 * through CheckBannerTask. Each check takes the ready banner adapter from AdCtrlManager, reports a
 * show and asks for the next banner to be cached. When the banner's view differs from the current
 * child, the check swaps it in through BannerShowTask, posted on BaseAgent.HANDLER. Checks repeat
 * every 5 s while no banner is ready and every refreshInterval otherwise.
 */
package com.my.mansion.puzzle.match.design.home.nads.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.fineboost.utils.ViewUtils;
import com.my.mansion.puzzle.match.design.home.ads.common.AdSize;
import com.my.mansion.puzzle.match.design.home.ads.common.AdType;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.AdManager;
import com.my.mansion.puzzle.match.design.home.nads.ad.BannerAdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsData;
import com.my.mansion.puzzle.match.design.home.nads.service.AdCacheManager;
import com.my.mansion.puzzle.match.design.home.nads.service.AdConfigService;
import com.my.mansion.puzzle.match.design.home.nads.service.AdCtrlManager;

import java.util.ArrayList;

public class AdView extends RelativeLayout {

	private  int bannerGravity;
	/**
	 * Delay in milliseconds before the next check after a ready banner; 60000 is one minute.
	 */
	private int refreshInterval = 60000;

	/**
	 * Package-private so BannerShowTask can read it; checkBanner sets it before posting that task.
	 */
	View bannerView;

	private BannerAdAdapter bannerAdapter;

	private Handler handler;

	private int bannerHeight;
	
	private Runnable checkRunnable = new CheckBannerTask(this);

	public AdView(Context context) {
		this(context, null);
	}
	public AdView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

		// Measures with no constraints only for a nonzero banner style; style 0, and any
		// non-positive result, fall back to 50 dp.
		if (AdConfigService.banner_style != 0) {
			int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			measure(w, w);
			bannerHeight = getMeasuredHeight();
		}

		if (bannerHeight <= 0) {
			bannerHeight = (int) (50 * AdSize.density);
		}
	}

	public void setBannerGravity(int gravity){
		bannerGravity = gravity;
	}

	public int getBannerHeight() {
		return bannerHeight;
	}

	/**
	 * Scales and shifts the view so its layout-param size maps onto w by h. E.g. for a 320x50
	 * layout and a 480x100 target, 6.4 is not below 4.8, so the width ratio gives a scale of 1.5,
	 * and tx = (320-480)/2 = -80 moves the view right by 80.
	 */
	public void reSize(int w, int h) {
		ViewGroup.LayoutParams layoutParams=getLayoutParams();
		float sh = layoutParams.height;
		float sw = layoutParams.width;
		float dh = h;
		float dw = w;
		float scale = (sw * 1.0f / sh < dw * 1.0f / dh) ? (dh * 1.0f / sh) : (dw * 1.0f / sw);

		float tx = (sw - dw) / 2.0f;
		float ty = (sh - dh) / 2.0f;

		ViewUtils.setTranslationX(this, -tx);
		ViewUtils.setTranslationY(this, -ty);
		ViewUtils.setScaleX(this, scale);
		ViewUtils.setScaleY(this, scale);
		ViewUtils.setRotation(this, 0);
	}

	public BannerAdAdapter getBanner() {
		return bannerAdapter;
	}

	/**
	 * Style 0 gets a fixed 320x50 dp box; other styles span the parent's width with a height of
	 * 90, 60 or 50 dp, chosen by AdSize.adSize.
	 */
	final void applyLayoutParams(View bView) {
		RelativeLayout.LayoutParams lp;

		if (AdConfigService.banner_style == 0) {
			lp = new RelativeLayout.LayoutParams((int) (320 * AdSize.density),
					(int) (50 * AdSize.density));
		} else {
			switch (AdSize.adSize) {
				case ADSIZE_UNIT_728:
					lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							(int) (90 * AdSize.density));
					break;
				case ADSIZE_UNIT_468:
					lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							(int) (60 * AdSize.density));
					break;
				default:
					lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							(int) (50 * AdSize.density));
					break;
			}
		}

		bView.setLayoutParams(lp);
	}

	public void cacheNextBanner() {
		AdManager.getInstance().resetFail("banner");
		AdManager.getInstance().cache("banner", "banner");
	}

	/**
	 * Starts caching only when banner entries are configured and AdCacheManager put none of them
	 * in the cached list.
	 */
	private void chooseAndCacheAds() {
		ArrayList<AdsData> adsDatas = null;
		ArrayList<AdBase> cacheAds = new ArrayList<>(4);
		ArrayList<AdBase> showingAds = new ArrayList<>(4);
		ArrayList<AdBase> needCleanAds = new ArrayList<>(4);
		adsDatas = AdConfigService.getInstance().allAdDatas.get(AdType.TYPE_BANNER_HASH);
		AdCacheManager.getInstance().chooseAds("banner", adsDatas,
				showingAds, cacheAds, needCleanAds);

		if(adsDatas != null && adsDatas.size() > 0){//没有配置不缓存
			if(cacheAds.isEmpty()) {
				cacheNextBanner();
			}
		}
	}

	/**
	 * With no ready banner, the view is cleared, caching starts and the check repeats in 5 s. With
	 * a ready banner, it is shown and the next check comes after refreshInterval. A null banner
	 * view is treated like no banner: caching starts and the check repeats in 5 s.
	 */
	public void checkBanner() {
		if (!hasBanner()) {
			removeAllViews();

			chooseAndCacheAds();

			handler.postDelayed(checkRunnable, 5000);
			return;
		}

		try {
			bannerAdapter = (BannerAdAdapter) AdCtrlManager.getInstance()
					.getAdAdapter("banner", "");
			if (bannerAdapter != null && bannerAdapter.isReady()) {
				View bView = bannerAdapter.getBannerView();
				if (bView == null) {
					if(DLog.isDebug()) {
						DLog.d("NGAds_banner view is null");
					}
					cacheNextBanner();
					handler.postDelayed(checkRunnable, 5000);
					return;
				}

				// Only a view that differs from the current first child is posted, so repeated
				// checks with the same banner leave the layout untouched.
				if (getChildCount() == 0 ||  getChildAt(0) != bView) {
					this.bannerView = bView;

					BaseAgent.HANDLER.post(new BannerShowTask(this));
				}
				// The show is reported on every check that finds a ready adapter, whether or not
				// the view was swapped.
				bannerAdapter.adsListener.onAdShow(bannerAdapter.getAdData());
			}
			if(DLog.isDebug()) {
				DLog.d("NGAds_checkBanner1_start cache ad");
			}
			cacheNextBanner();
		} catch (Exception e) {
			DLog.e("AdView loadNextAd e", e);
		}

		// Reached both after a ready banner and after any exception in the block, so an error
		// still schedules the next check.
		handler.postDelayed(checkRunnable, refreshInterval);
	}

	/**
	 * Also stores the adapter it looks up in bannerAdapter.
	 */
	public boolean hasBanner() {
		bannerAdapter = (BannerAdAdapter) AdCtrlManager.getInstance()
				.getAdAdapter("banner", "");
		return bannerAdapter != null && bannerAdapter.isReady();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopRefresh();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		startRefresh();
	}
	
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		
		// Only VISIBLE and INVISIBLE are handled; GONE leaves the refresh state as it is.
		if (visibility == View.VISIBLE) {
			startRefresh();
		} else if (visibility == View.INVISIBLE) {
			stopRefresh();
		}
	}
	
	/**
	 * Nulling the handler lets a later startRefresh create a new one and post a fresh check.
	 */
	private void stopRefresh() {
		if (handler != null) {
			handler.removeCallbacks(checkRunnable);
			handler = null;
		}
	}
	
	private void startRefresh() {
		if (handler == null) {
			handler = new Handler();
			handler.post(checkRunnable);
		}
	}
}
