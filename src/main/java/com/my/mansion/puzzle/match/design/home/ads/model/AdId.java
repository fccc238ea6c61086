/*
 * One ad id entry with a nullable price, as AdData.adIds holds.
 */
package com.my.mansion.puzzle.match.design.home.ads.model;

public class AdId {
    public String adId;
    public Float adPrice;
    public String name;
}
