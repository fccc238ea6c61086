package com.my.mansion.puzzle.match.design.home;

import com.my.mansion.puzzle.match.design.home.nads.listener.TimeCallBack;

/**
 * 时间回调
 */
public interface YFTimeCallBack extends TimeCallBack {

}
