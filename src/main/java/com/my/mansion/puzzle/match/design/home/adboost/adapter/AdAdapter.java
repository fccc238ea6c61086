/*
 * Common contract letting callers release any ad adapter through onDestroy.
 */
package com.my.mansion.puzzle.match.design.home.adboost.adapter;

/**
 * 广告接口类，所有广告均会实现该接口
 */
public interface AdAdapter {

    void onDestroy();

}
