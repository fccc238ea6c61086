/*
 * A serializable Condition that adds one string value.
 */
package com.my.mansion.puzzle.match.design.home.nads.model;

import com.fineboost.core.plugin.Condition;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AdCondition extends Condition implements Serializable {

    public String value;
}
