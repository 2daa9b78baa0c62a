/*
 * Stand-in for the platform's common.util.XSSEscape (the platform cannot be had):
 * keeps a file path from climbing out of its folder.
 */
package com.zenrelix.common.util;

public class XSSEscape {

    public static String escapePath(String path) {
        return path.replace("..", "");
    }
}
