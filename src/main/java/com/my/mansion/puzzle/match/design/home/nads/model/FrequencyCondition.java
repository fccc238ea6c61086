/*
 * An AdCondition with an ad_gap value that defaults to 180.
 */
package com.my.mansion.puzzle.match.design.home.nads.model;

@SuppressWarnings("serial")
public class FrequencyCondition extends AdCondition {

    public int ad_gap = 180;

}
