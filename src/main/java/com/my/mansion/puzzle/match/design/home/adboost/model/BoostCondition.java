/*
 * A Condition that also carries an adtype string.
 */
package com.my.mansion.puzzle.match.design.home.adboost.model;

import com.fineboost.core.plugin.Condition;

class BoostCondition extends Condition {
    public String adtype;
}
