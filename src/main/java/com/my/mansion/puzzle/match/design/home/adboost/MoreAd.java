/*
 * Gives callers one lazily created MoreAdapter wrapper. The first getInstance builds it, and its
 * constructor starts a load. The adapter listener relays click, load, error and close events to
 * adListener, destroying the adapter on close before reporting it. adListener is package-visible
 * and has no setter here, so only code in this package can assign it, and no show event is
 * relayed.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapterListener;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.MoreAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.listener.AdListener;
import com.my.mansion.puzzle.match.design.home.adboost.model.DataAdapter;

/**
 *  MoreAd广告调用类，接入方统一调用此处代码
 */
public class MoreAd implements Ad {

    AdListener adListener;

    private final MoreAdapter moreAdapter = new MoreAdapter();

    public static MoreAd getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final MoreAd instance = new MoreAd();
    }

    private MoreAd() {
        loadAd();
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd() {
        moreAdapter.setAdAdapterListener(new AdAdapterListener() {
            @Override
            public void onAdClicked(AdAdapter adapter) {
                if (MoreAd.this.adListener != null) {
                    MoreAd.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onAdLoaded(AdAdapter adapter) {

                if (MoreAd.this.adListener != null) {
                    MoreAd.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(AdAdapter adapter, AdError error) {
                if (MoreAd.this.adListener != null && error != null) {
                    MoreAd.this.adListener.onAdError(error.getErrorMessage());
                }
            }

            @Override
            public void onAdClose(AdAdapter adapter) {
                // The adapter is released before onAdClosed, as in the interstitial and offer
                // classes.
                MoreAd.this.destroy();
                if (MoreAd.this.adListener != null) {
                    MoreAd.this.adListener.onAdClosed();
                }
            }
        });
        moreAdapter.loadMoreAd(AppStart.mApp);
    }

    /**
     * 判断 more 是否应该显示
     */
    public boolean hasMore() {
        // Both checks must pass: the self-ad data needs a "more" entry, queried with a null second
        // argument, and the adapter's static check must agree. Because && short-circuits, the
        // adapter is not asked when the data says no.
        return DataAdapter.hasSelfAd("more", null) && MoreAdapter.hasMore();
    }

    /**
     * 展示广告
     */
    public void show() {
        // Adapter exceptions are logged under their own tag and not rethrown.
        try {
            if (moreAdapter != null) {
                moreAdapter.show();
            }
        } catch (Exception e) {
            DLog.e("more show e", e);
        }
    }

    /**
     * 销毁
     */
    @Override
	public void destroy() {
        try {
            if (moreAdapter != null) {
                moreAdapter.onDestroy();
            }
        } catch (Exception e) {
            DLog.e("more destory e", e);
        }
    }


    @Override
    public String getPlacementId() {
        return "more";
    }
}
