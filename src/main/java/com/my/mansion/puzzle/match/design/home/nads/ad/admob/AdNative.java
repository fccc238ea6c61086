/*
 * Differs from AdMobNative only in getName, so loading, binding and readiness are inherited
 * unchanged.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.admob;

/**
 * The "adnative" native: the same Google native ad and rendering as AdMobNative.
 */
public class AdNative extends AdMobNative {
    @Override
    public String getName() {
        return "adnative";
    }
}
