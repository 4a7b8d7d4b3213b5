/*
 * Null-safe emptiness checks for collections.
 */
package com.ixronix.prophecy.utils;

import java.util.Collection;

public class ListUtil {

    /**
     * A null collection counts as empty, and isNotEmpty is its exact negation, so both answer
     * consistently for null.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }
}
