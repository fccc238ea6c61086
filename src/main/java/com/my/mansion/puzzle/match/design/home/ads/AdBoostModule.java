/*
 * Exposes one shared instance that forwards offer checks, action launches and the exit-ad shown
 * flag to SelfAgent, ActionUtils and ExitAd, keeping no state of its own.
 */
package com.my.mansion.puzzle.match.design.home.ads;

import com.my.mansion.puzzle.match.design.home.adboost.ExitAd;
import com.my.mansion.puzzle.match.design.home.adboost.SelfAgent;
import com.my.mansion.puzzle.match.design.home.adboost.utils.ActionUtils;

/**
 * 自家广告模块
 */

public class AdBoostModule {
    private AdBoostModule() {
    }

    public static AdBoostModule getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * 有无广告
     */
    public boolean hasOffer() {
        return SelfAgent.hasOffer();
    }

    /**
     * 打开广告
     *
     * @param action 广告动作
     */
    public void gotoAction(String action) {
        ActionUtils.gotoAction(action);
    }

    /**
     * 退出广告是否已显示
     */
    public boolean hasShowExit(){
        return ExitAd.getInstance().hasShowExit;
    }

    /**
     * Holder idiom: the JVM initializes this nested class only on the first getInstance call, so
     * the instance is created lazily, and class initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final AdBoostModule instance = new AdBoostModule();
    }
}
