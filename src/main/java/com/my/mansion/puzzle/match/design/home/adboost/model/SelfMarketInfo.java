/*
 * Holds one main market string and an array of other ones.
 */
package com.my.mansion.puzzle.match.design.home.adboost.model;

import java.io.Serializable;

public class SelfMarketInfo implements Serializable {
    //应用市场
    public String main;
    //其他应用市场
    public String[] other;
}
