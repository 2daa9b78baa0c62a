/*
 * Stand-in for the platform's common.util.UploaderUtil (the platform cannot be had): builds the
 * download URL of a file, its "user#file#Temporary" value carried in URL-safe Base64, which
 * FileDownloadController reads back.
 */
package com.zenrelix.common.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class UploaderUtil {
    public static final String DOWNLOAD_URL = "/api/file/Download?encryption=";

    public static String uploaderFile(String value) {
        return uploaderFile(DOWNLOAD_URL, value);
    }

    public static String uploaderFile(String prefix, String value) {
        return prefix + Base64.getUrlEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }
}
