/*
 * Orders AdsData in descending order of current_priority*10000 + score.
 */
package com.my.mansion.puzzle.match.design.home.nads.model;

import java.util.Comparator;

public class AdsSort implements Comparator{

	@Override
	public int compare(Object lhs, Object rhs) {
		
		AdsData adsDataLhs = (AdsData) lhs;
		AdsData adsDataRhs = (AdsData) rhs;
		
		// For example, priority 2 with score 5 gives 20005 and sorts before priority 1 with score
		// 9000, which gives 19000.
		double lhsValue = adsDataLhs.current_priority*10000 + adsDataLhs.score;
		double rhsValue = adsDataRhs.current_priority*10000 + adsDataRhs.score;
		
		if (lhsValue<rhsValue) {
			return 1;
		}
		if (lhsValue == rhsValue) {
			return 0;
		}
		
		return -1;
		
	}

}
