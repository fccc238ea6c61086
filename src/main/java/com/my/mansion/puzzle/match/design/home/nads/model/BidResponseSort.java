/*
 * Orders bid beans by getPrice in descending order, so the highest price comes first.
 */
package com.my.mansion.puzzle.match.design.home.nads.model;

import java.util.Comparator;

public class BidResponseSort implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {

        BidResponseAdBean adLhs = (BidResponseAdBean) lhs;
        BidResponseAdBean adRhs = (BidResponseAdBean) rhs;

        double lhsPrice = adLhs.getPrice();
        double rhsPrice = adRhs.getPrice();

        if (lhsPrice < rhsPrice) {
            return 1;
        }
        if (lhsPrice == rhsPrice) {
            return 0;
        }

        return -1;

    }
}
