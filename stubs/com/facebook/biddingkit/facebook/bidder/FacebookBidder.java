// Stand-in for the Facebook bidder of Facebook's bidding kit (com.facebook.biddingkit), which is
// not rebuilt. No auction runs here: a placement id made only of digits and '_' gets a bid at
// price 0 cents, its payload the placement id; any other id gets an error. The answer is posted on
// the main looper. With no auction server, win and loss notifications go nowhere.
package com.facebook.biddingkit.facebook.bidder;

import android.os.Handler;
import android.os.Looper;

import com.facebook.biddingkit.gen.BidWithNotification;

public class FacebookBidder {
    public interface Callback {
        void onBid(BidWithNotification bid);
        void onError(String message);
    }

    private final String placementId;

    public FacebookBidder(String placementId) {
        this.placementId = placementId;
    }

    public void requestBid(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId != null && placementId.matches("[0-9_]+")) {
                callback.onBid(new Bid(placementId));
            } else {
                callback.onError("malformed placement id: " + placementId);
            }
        });
    }

    private static final class Bid implements BidWithNotification {
        private final String payload;

        Bid(String payload) {
            this.payload = payload;
        }

        @Override
        public double getPrice() {
            return 0;
        }

        @Override
        public String getPayload() {
            return payload;
        }

        @Override
        public void notifyWin() {
        }

        @Override
        public void notifyLoss() {
        }
    }
}
