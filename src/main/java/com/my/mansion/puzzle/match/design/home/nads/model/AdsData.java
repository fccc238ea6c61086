/*
 * Per-ad data used for ranking: its current priority and score, priority and impression-cap lists,
 * and an identity check.
 */
package com.my.mansion.puzzle.match.design.home.nads.model;

import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class AdsData extends AdBase {

    public int current_priority = 1;//默认优先级
    public AdMaxImpressions current_impressions;
    public ArrayList<Priority> priorityList = new ArrayList<Priority>();
    public ArrayList<AdMaxImpressions> maxImpressionsList = new ArrayList<AdMaxImpressions>(1); //暂时只有一个展示饱和点

    public double score = 0;
    public String condition = "";

    public AdsData(String name, String type) {
        super(name, type);
    }

    /**
     * Returns true for the same instance, otherwise only when name, adId and type all match; any
     * exception, such as a null field here, gives false.
     */
    public boolean isSameOne(AdBase ad) {
        if (null == ad)
            return false;
        try {
            if (this != ad) {
                if (!name.equals(ad.name)) return false;
                if (!adId.equals(ad.adId)) return false;
                if (!type.equals(ad.type)) return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
