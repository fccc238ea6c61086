/*
 * A priority value paired with the condition string it applies to.
 */
package com.my.mansion.puzzle.match.design.home.nads.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Priority implements Serializable{
	public String condition;
	public int value;
}
