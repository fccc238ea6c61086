// Stand-in for a bid of Facebook's bidding kit (com.facebook.biddingkit.gen), which is not
// rebuilt: its price in cents. Nothing in this tree makes one.
package com.facebook.biddingkit.gen;

public interface BidWithNotification {
    double getPrice();
}
