/*
 * Holds one ad's identity (page, id, type, name) and three load-time stamps, which start at 0; the
 * two constructors differ only in whether page and adId keep their empty-string defaults.
 */
package com.my.mansion.puzzle.match.design.home.ads.model;

import java.io.Serializable;

public class AdBase implements Serializable {
    //广告页面
    public String page = "";
    //广告 ID
    public String adId = "";
    //广告类型
    public String type;
    //广告名称
    public String name;

    //广告开始请求时间
    public long adStartLoadTime = 0;
    //广告请求成功时间
    public long adLoadedTime = 0;
    //广告请求失败时间
    public long lastLoadFailedTime = 0;

    public AdBase(String name, String type) {
        this.type = type;
        this.name = name;
    }

    public AdBase(String name, String type, String page, String adId) {
        this.type = type;
        this.name = name;
        this.page = page;
        this.adId = adId;
    }
}
