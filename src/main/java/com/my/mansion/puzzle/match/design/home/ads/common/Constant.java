/*
 * Holds process-wide mutable static settings for the ad code, such as test device IDs, admob
 * audience options, screen layout flags and a native ad background color; most have no initializer
 * and keep Java defaults until assigned.
 */
package com.my.mansion.puzzle.match.design.home.ads.common;

public final class Constant {

    public static boolean checkVersionEnable = true; //检测版本 默认开

    public static boolean homeShowInterstitial = true; //首页展示插屏广告 默认是

    /**
     * facebook测试设备号
     */
    public static String fbTestId ;
    /**
     * admob测试设备ID
     */
    public static String admobTestId;
    /**
     * 是否全屏显示插屏
     */
    public static boolean fullscreenCtrl;

    /**
     * 横屏还是竖屏
     */
    public static int screenDirection;

    /**
     * 激励视频id
     */
    public static String mobvistaRewardID = "";
    /**
     * admob面向儿童
     */
    public static boolean childDirected;
    /**
     * admob最大评分
     */
    public static String admobMaxRating;

    //是否是透明导航栏
    public static boolean transparentNavBar;
    /** 是否是单页面不带activity的广告 */
    public static boolean noActivity = false;

    /**
     * Has no initializer, so it reads 0 until assigned.
     */
    public static int nativeBackgroundColor;
}
