/*
 * Extends the ad record with a weight, a list of per-id price entries and a layer name, and
 * renders all of them as one debug line through toString.
 */
package com.my.mansion.puzzle.match.design.home.ads.model;

import java.util.List;

public class AdData extends AdBase {
    //权重
    public Integer weight;
    public List<AdId> adIds;
    public String layerName = "default";
    /**
     * These hide AdBase.page and AdBase.adId: code holding an AdData reference, toString included,
     * reads these, which start null, while an AdBase reference reads the inherited ones, which
     * start as empty strings.
     */
    public String page;
    public String adId;

    /**
     * Leaves name and type null as well.
     */
    public AdData() {
        super(null,null);
    }

    public AdData(String name, String type) {
        super(name, type);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("type : ");
        stringBuilder.append(type);
        stringBuilder.append(", ");

        stringBuilder.append("name : ");
        stringBuilder.append(name);
        stringBuilder.append(", ");

        stringBuilder.append("adId : ");
        stringBuilder.append(adId);
        stringBuilder.append(", ");

        stringBuilder.append("page : ");
        stringBuilder.append(page);
        stringBuilder.append(", ");

        stringBuilder.append("weight : ");
        stringBuilder.append(weight);
        stringBuilder.append(", ");

        // A null or empty list prints only the layer and ends with ';'. Otherwise each entry
        // prints like 'AdId0 = adId : a1, name : n, price : 0.5 ; '. A null weight or price prints
        // as 'null'.
        if (adIds != null && adIds.size() > 0) {
            stringBuilder.append("layerName : ");
            stringBuilder.append(layerName);
            stringBuilder.append(", ");
            stringBuilder.append("AdIds : ");
            int length = adIds.size();
            for (int i = 0; i < length; i++) {
                stringBuilder.append("AdId");
                stringBuilder.append(i);
                stringBuilder.append(" = adId : ");
                stringBuilder.append(adIds.get(i).adId);
                stringBuilder.append(", name : ");
                stringBuilder.append(adIds.get(i).name);
                stringBuilder.append(", price : ");
                stringBuilder.append(adIds.get(i).adPrice);
                stringBuilder.append(" ; ");
            }
        } else {
            stringBuilder.append("layerName : ");
            stringBuilder.append(layerName);
            stringBuilder.append(";");
        }


        return stringBuilder.toString();
    }
}
