/*
 * Statistics type enum in which each constant carries a fixed int code: NORMAL is 0 and GAME is 1.
 */
package com.my.mansion.puzzle.match.design.home;

/**
 * 友盟统计类型
 */
public enum UmengType {
    NORMAL(0), //普通统计
    GAME(1);   //游戏类型统计

    private int type;

    UmengType(int type){
        this.type=type;
    }

    public int getType() {
        return type;
    }
}
