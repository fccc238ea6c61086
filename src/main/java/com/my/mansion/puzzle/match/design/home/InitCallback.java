/*
 * Two-step callback: onStart when initialisation begins and onEnd when it finishes.
 */
package com.my.mansion.puzzle.match.design.home;

public interface InitCallback {
    void onStart(); //初始化开始

    void onEnd(); //初始化完成
}
