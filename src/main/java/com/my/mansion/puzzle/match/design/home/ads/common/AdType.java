/*
 * Holds string constants naming ad types and the pages or moments where ads appear, plus int hash
 * codes computed from six of the type strings.
 */
package com.my.mansion.puzzle.match.design.home.ads.common;

public class AdType {

    /**
     * Same string AdClick falls back to when a position has no entry of its own.
     */
    public static final String TYPE_DEFAULT = "default";

    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_INTERSTITIAL = "interstitial";
    public static final String TYPE_OFFERWALL = "offerwall";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_NATIVE = "native";

    public static final String TYPE_GIFT = "gift";
    public static final String TYPE_AUTODOWN = "autodown";
    public static final String TYPE_PUSH = "push";
    public static final String TYPE_TASK = "task";
    public static final String TYPE_OFFER = "offer";
    public static final String TYPE_MORE = "more";
    public static final String TYPE_SELFNATIVE = "selfnative";
    public static final String TYPE_ICON = "icon";


    public static final String PAGE_EXIT = "exit";
    public static final String PAGE_SUCCESS = "success";
    public static final String PAGE_FAIL = "failed";
    public static final String PAGE_PASS = "pass";
    public static final String PAGE_APPOUT = "appout";

    public static final String PAGE_MAIN = "main";
    public static final String PAGE_HOME = "home";
    public static final String PAGE_OTHER = "other";

    /**
     * Holds the same string as TYPE_GIFT, so a page value and a type value of "gift" can't be told
     * apart by content.
     */
    public static final String PAGE_GIFT = "gift";
    public static final String PAGE_SWITCHIN = "switchin";
    public static final String PAGE_LOADING = "loading";
    public static final String PAGE_PAUSE = "pause";


    /**
     * Computed once at class load; String.hashCode is fixed by the Java spec, so these ints match
     * the hashCode of an equal type string on every run.
     */
    public static final int TYPE_BANNER_HASH = TYPE_BANNER.hashCode();
    public static final int TYPE_INTERSTITIAL_HASH = TYPE_INTERSTITIAL.hashCode();
    public static final int TYPE_OFFERWALL_HASH = TYPE_OFFERWALL.hashCode();
    public static final int TYPE_VIDEO_HASH = TYPE_VIDEO.hashCode();
    public static final int TYPE_NATIVE_HASH = TYPE_NATIVE.hashCode();
    public static final int TYPE_GIFT_HASH = TYPE_GIFT.hashCode();



}
