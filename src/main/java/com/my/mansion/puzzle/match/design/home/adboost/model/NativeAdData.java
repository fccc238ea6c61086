/*
 * Wraps a SelfAdData as plain fields that the game draws itself. It routes the game's show and
 * click calls to event reporting and to the ad's action, tagged with the adtype given to
 * setSelfAdData. setSelfAdData must be called first; until then show and click do nothing.
 */
package com.my.mansion.puzzle.match.design.home.adboost.model;

import android.content.Context;

import com.fineboost.core.plugin.Constant;
import com.my.mansion.puzzle.match.design.home.adboost.SelfConstant;
import com.my.mansion.puzzle.match.design.home.adboost.utils.ActionUtils;
import com.my.mansion.puzzle.match.design.home.adboost.utils.EventUtils;

/**
 * 交给游戏的原生广告数据：游戏自己绘制，展示时调用 show，点击时调用 click。
 */
public class NativeAdData {
    public String title;
    public String desc;
    public String iconUrl;
    public String imageUrl;
    public String pkgname;
    private SelfAdData data;
    private String adtype;

    /**
     * data may be null: the fields then stay null and show and click do nothing.
     */
    public void setSelfAdData(SelfAdData data, String adtype) {
        this.data = data;
        this.adtype = adtype;
        if (data == null) {
            return;
        }
        title = data.title;
        desc = data.sdesc;
        iconUrl = data.iconurl;
        pkgname = data.pkgname;
        // Picks a random image of type "l". When the ad has none, imageUrl is left unchanged.
        SelfImageInfo image = data.getRandomImageByType("l");
        if (image != null) {
            imageUrl = Constant.getUrlResource(Constant.currentDomain, image.imgurl);
        }
    }

    public void show() {
        if (data != null && SelfConstant.hasDataAgent) {
            EventUtils.event(adtype, null, "show", data);
        }
    }

    public void click(Context context) {
        if (data != null) {
            // The ad's action runs whether or not events are reported.
            ActionUtils.gotoAction(context, data, adtype);
            if (SelfConstant.hasDataAgent) {
                EventUtils.event(adtype, null, "click", data);
            }
        }
    }
}
