/*
 * An impression cap condition whose compare treats two caps as equal on expression, maximum and
 * priority, ignoring how many impressions have already been shown.
 */
package com.my.mansion.puzzle.match.design.home.nads.model;

import com.fineboost.core.plugin.Condition;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AdMaxImpressions extends Condition implements Serializable {
    public int max_impressions = 1000;// 单次展示包含多次 饱和点
    public int had_impressions = 0;//已经展示的次数

    public boolean compare(AdMaxImpressions m) {
        if (this == m) return true;

        if (!this.expression.equals(m.expression) ||
                this.max_impressions != m.max_impressions ||
                this.priority.intValue() != m.priority.intValue()
                ) {
            return false;
        }
        return true;
    }

}
