/*
 * Null-tolerant helpers for android.util.SparseArray, where null and empty arrays are treated
 * alike.
 */
package com.my.mansion.puzzle.match.design.home.nads.util;

import android.util.SparseArray;

public class SparseArrayUtils {

    /**
     * Returns false for a null or empty array, and otherwise checks whether the key is present.
     */
    public static boolean containsKey(SparseArray sparseArray, int key) {
        if (isEmpty(sparseArray)) {
            return false;
        }
        return sparseArray.indexOfKey(key) > -1;
    }

    /**
     * SparseArray.indexOfValue compares with ==, not equals, so an equal but distinct object is
     * not found.
     */
    public static boolean containsValue(SparseArray sparseArray, Object value) {
        if (isEmpty(sparseArray)) {
            return false;
        }
        return sparseArray.indexOfValue(value) > -1;
    }

    public static boolean isEmpty(SparseArray sparseArray) {
        return sparseArray == null || sparseArray.size() == 0;
    }
}
