/*
 * String keys naming the ad formats, the in-house formats, page kinds and task kinds used across
 * the adboost code. These are plain constants compared by value.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

public class AdType {
    public static final String INTERSTITIAL="interstitial"; //插页广告
    public static final String INTERSTITIAL_VIDEO="interstitial_video"; //插页视频广告
    public static final String BANNER="banner"; //横幅广告
    public static final String ICON="icon"; //图标广告
    public static final String NATIVE="native"; //原生广告
    public static final String VIDEO="video";
    public static final String ADBOOST="adboost"; // 自己平台
    public static final String FINEADBOOST="fineadboost"; // 自己平台的native
    public static final String OFFER="offer";//推广
    public static final String PUSH="push"; //推送
    public static final String PAGE_EXIT="exit"; //退出页面
    public static final String SELFNATIVE="selfnative";
    public static final String MORE="more";

    /**
     * Task type values describe what a promotion asks the user to do, unlike the format keys
     * above.
     */
    public static final String TASK_TYPE_INSTALL="install"; //安装广告
    public static final String TASK_TYPE_FOLLOW="follow";//follow广告
}
