// Stand-in for the maker's core library: the base of a conditioned rule (an expression in
// ConditionUtils' form, and its priority).
package com.fineboost.core.plugin;

public class Condition {
    public String expression;
    public Integer priority;
}
