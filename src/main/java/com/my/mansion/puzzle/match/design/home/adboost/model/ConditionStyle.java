/*
 * Holds a condition-gated display style from the configuration and turns its weight text into a
 * list of templates sorted by weight; getTemplateNumber takes the head of that list.
 */
package com.my.mansion.puzzle.match.design.home.adboost.model;

import android.text.TextUtils;

import com.fineboost.core.plugin.Condition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 展示样式：一条带条件的显示规则。weight 列出模板及其权重，形如 "n1:100,n2:50"。
 */
public class ConditionStyle extends Condition {
    public String weight;
    public int closepos;
    public int closedelay;
    public String title;
    public String showdecorate;

    /**
     * One parsed "name:weight" piece of weight.
     */
    public static class StyleWeight {
        public String name;
        public int weight;
    }

    /**
     * The templates of weight, highest weight first; entries without a name or a numeric weight
     * are left out.
     */
    public List<StyleWeight> getTemplateList() {
        List<StyleWeight> list = new ArrayList<>();
        if (TextUtils.isEmpty(weight)) {
            return list;
        }
        for (String item : weight.split(",")) {
            // A piece without a colon, such as "n3", gets weight 0. A piece with a non-numeric
            // weight, such as "n2:x", throws and is dropped.
            String[] pair = item.split(":");
            try {
                StyleWeight sw = new StyleWeight();
                sw.name = pair[0].trim();
                sw.weight = pair.length > 1 ? Integer.parseInt(pair[1].trim()) : 0;
                if (!sw.name.isEmpty()) {
                    list.add(sw);
                }
            } catch (NumberFormatException e) {
                // not a template entry
            }
        }
        // Sorts in descending order. Collections.sort is stable, so equal weights keep their order
        // in the text. Example: "n1:50,n2:100,n3" gives n2, n1, n3.
        Collections.sort(list, new Comparator<StyleWeight>() {
            @Override
            public int compare(StyleWeight a, StyleWeight b) {
                return b.weight - a.weight;
            }
        });
        return list;
    }

    /**
     * The template of highest weight, "" when none is configured.
     */
    public String getTemplateNumber() {
        List<StyleWeight> list = getTemplateList();
        return list.isEmpty() ? "" : list.get(0).name;
    }
}
