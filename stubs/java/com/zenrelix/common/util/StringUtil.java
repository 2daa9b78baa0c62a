/*
 * Stand-in for the platform's common.util.StringUtil (the platform cannot be had):
 * emptiness tests for text and for collections.
 */
package com.zenrelix.common.util;

import java.util.Collection;

public class StringUtil {

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !isEmpty(value);
    }

    public static boolean isEmpty(Collection<?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> value) {
        return !isEmpty(value);
    }
}
