/*
 * Pairs an ad request with its bid response and loaded ad, and checks both for expiry.
 */
package com.my.mansion.puzzle.match.design.home.nads.model;

import com.facebook.ads.Ad;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.service.AdTimeOutHelper;

public class BidResponseAdBean {
    public AdBase adBase;                   //去请求广告的Bean
    public long bidResponseTime;            //获取到BidResponse的时间，获取bid price 后半小时内有效。
    public BidWithNotification bidResponse;              //获取到的BidResponse
    public Ad ad;                           //通过BidResponse缓存的full ad
    public long adLoadedTime;               //广告加载完成的时间

    /**
     * Throws NullPointerException when either the ad or the bid response is null.
     */
    public BidResponseAdBean(AdBase adBase, long bidResponseTime, BidWithNotification bidResponse) {
        if (null != adBase && null != bidResponse) {
            this.adBase = adBase;
            this.bidResponseTime = bidResponseTime;
            this.bidResponse = bidResponse;
        } else {
            throw new NullPointerException("AdBase or FBAdBidResponse is null");
        }
    }

    public boolean isResponseTimeOut() {
        // 1800000 ms is 30 minutes, and a time of zero or less never expires.
        if (bidResponseTime > 0 && System.currentTimeMillis() - bidResponseTime > 1800000L) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isAdLoadedTimeOut() {
        return AdTimeOutHelper.getInstance().isAdLoadedTimeOut(adBase.name, adLoadedTime);
    }

    public double getPrice() {
        // The bid price is divided by 100, so 250 becomes 2.5.
        return null != bidResponse ? bidResponse.getPrice() / 100.0 : 0;
    }

}
