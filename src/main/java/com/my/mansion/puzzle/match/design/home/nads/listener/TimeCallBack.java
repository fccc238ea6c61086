/*
 * Single-method callback that hands over a time in milliseconds.
 */
package com.my.mansion.puzzle.match.design.home.nads.listener;

/**
 * 时间回调：当前时间，毫秒。
 */
public interface TimeCallBack {
    void onTime(long timeMillis);
}
