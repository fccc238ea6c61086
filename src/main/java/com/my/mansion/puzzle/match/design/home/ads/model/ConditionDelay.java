/*
 * Adds four string fields, each null until set, to the SDK's Condition type.
 */
package com.my.mansion.puzzle.match.design.home.ads.model;

import com.fineboost.core.plugin.Condition;

public class ConditionDelay extends Condition {
    public String startpos;
    public String delaytime;
    public String delaytype;
    public String posweight;
}
