// Stand-in for the maker's core library (com.fineboost.*): the locale's country and random numbers.
package com.fineboost.utils;

import java.util.Locale;
import java.util.Random;

public class LocalUtils {
    private static final Random RANDOM = new Random();

    /** A number from 0 to bound - 1; 0 when bound is not positive (e.g. a "0-0" delay). */
    public static int getRandomNumber(int bound) {
        return bound > 0 ? RANDOM.nextInt(bound) : 0;
    }

    /** The country code of the default locale, e.g. "US". */
    public static String getCtyByLocale() {
        return Locale.getDefault().getCountry();
    }
}
