// Stand-in for the maker's core library (com.fineboost.*): the log, printed to System.out, one
// line per call. Debug output is on unless the system property fineboost.debug is "false".
package com.fineboost.utils;

public class DLog {
    public static boolean isDebug() {
        return !"false".equals(System.getProperty("fineboost.debug"));
    }

    public static void d(String msg) {
        if (isDebug()) {
            print('D', "fineboost", msg);
        }
    }

    /** The page is a String or null at the callers. */
    public static void d(String tag, String adType, Object page, String msg) {
        if (isDebug()) {
            print('D', tag, adType, page, msg);
        }
    }

    public static void d(String tag, String method, String name, String adType, String page, String msg) {
        if (isDebug()) {
            print('D', tag, method, name, adType, page, msg);
        }
    }

    public static void e(Throwable t) {
        e(null, t);
    }

    public static void e(String msg) {
        print('E', "fineboost", msg);
    }

    public static void e(String msg, Throwable t) {
        print('E', "fineboost", msg, t);
        if (t != null) {
            t.printStackTrace(System.out);
        }
    }

    /** Null parts are left out. */
    private static void print(char level, String tag, Object... parts) {
        StringBuilder line = new StringBuilder().append(level).append('/').append(tag).append(':');
        for (Object part : parts) {
            if (part != null) {
                line.append(' ').append(part);
            }
        }
        System.out.println(line);
    }
}
