/*
 * One ad image: its url, its type (matched as l or p by SelfAdData.cacheImage) and a size used
 * only by toString.
 */
package com.my.mansion.puzzle.match.design.home.adboost.model;

import java.io.Serializable;

public class SelfImageInfo implements Serializable {
    //源地址
    public String imgurl;
    //类型 l / p
    public String imgtype;

    private int width;
    private int height;

    public String language;

    @Override
    public String toString() {
        return "[type]=" + imgtype + " [width]=" + width + " [height]=" + height;
    }
}
