// Stand-in for a bid of Facebook's bidding kit (com.facebook.biddingkit.gen), which is not
// rebuilt: its price in cents, the payload an ad loads with, and the outcome notifications (see
// FacebookBidder).
package com.facebook.biddingkit.gen;

public interface BidWithNotification {
    double getPrice();
    String getPayload();
    void notifyWin();
    void notifyLoss();
}
