/*
 * Common contract for the package's ad units: a placement id, a load trigger and teardown.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

interface Ad {
    /**
     * 广告id
     */
    String getPlacementId();

    /**
     * 加载广告
     */
    void loadAd();

    /**
     * 摧毁
     */
    void destroy();
}
