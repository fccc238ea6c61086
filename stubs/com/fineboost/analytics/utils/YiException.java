// Stand-in for the maker's analytics library: the error a refused event raises.
package com.fineboost.analytics.utils;

public class YiException extends Exception {
    public YiException(String message) {
        super(message);
    }
}
