// Stand-in for the maker's core library: an app store (its package, its link and web address).
package com.fineboost.core.plugin;

public class MarketInfo {
    public String pkgname;
    public String uri;
    public String weburl;
}
