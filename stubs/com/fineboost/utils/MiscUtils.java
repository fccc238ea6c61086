// Stand-in for the maker's core library (com.fineboost.*): whether a class is on the class path.
package com.fineboost.utils;

public class MiscUtils {
    public static boolean checkClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
