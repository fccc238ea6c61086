// Stand-in for the maker's core library: the shared settings the plug-in reads and writes.
// The server address comes from the setting -Dfineboost.server (a URL; by default the folder
// target/server that the build makes from stubs/server, served as files), never a fixed outside
// address.
package com.fineboost.core.plugin;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Constant {
    public static String currentDomain = System.getProperty("fineboost.server",
            new File("target/server").toURI().toString().replaceAll("/$", ""));
    /** Seconds between two refreshes of the configuration. */
    public static long pushUpdateTime = 6 * 60 * 60;
    /** Set once the configuration has been loaded. */
    public static boolean isLoadComplete;
    /** Packages seen installed while the plug-in ran. */
    public static final Set<String> INSTALL_PACKAGE_NAMES = new HashSet<>();
    public static String publicResourceDir;
    public static String pubid = "";
    public static String appkey = "";
    public static String language = "";
    /** The app stores, by name, from the configuration's "market" section. */
    public static Map<String, MarketInfo> marketInfos = new HashMap<>();
    public static boolean isShowAgePolicy;
    /** The user's age, from the age policy. */
    public static int agreeChildren;
    public static boolean agreePolicy;
    public static boolean confirm_gdpr;
    public static long appStartTime;
    public static int gameLevel;

    /** A path is resolved against the domain; a full URL stays as it is. */
    public static String getUrlResource(String domain, String path) {
        return path == null || path.contains("://") ? path : domain + path;
    }

    public static String getUrlTemplate(String domain, String path) {
        return getUrlResource(domain, path);
    }
}
