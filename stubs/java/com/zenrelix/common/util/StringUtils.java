/*
 * Stand-in for the platform's common.util.StringUtils (the platform cannot be had).
 */
package com.zenrelix.common.util;

public class StringUtils {

    public static boolean isEmpty(String value) {
        return StringUtil.isEmpty(value);
    }

    public static boolean isNotEmpty(String value) {
        return StringUtil.isNotEmpty(value);
    }
}
