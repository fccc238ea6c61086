/*
 * One ad video; SelfAdData filters on condition and keeps only the top priority.
 */
package com.my.mansion.puzzle.match.design.home.adboost.model;

import java.io.Serializable;

public class SelfVideoInfo implements Serializable {
    //地址
    public String videourl;
    //类型
    public String type;
    //优先级
    public Integer priority;

    //展示条件
    public String condition;
}
