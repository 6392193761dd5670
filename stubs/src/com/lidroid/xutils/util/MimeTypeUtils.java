/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry here serves.
 * Only MimeTypeUtils.getMimeType: the MIME type of a file name, by its extension.
 */
package com.lidroid.xutils.util;

import java.net.URLConnection;
import java.util.Locale;

public class MimeTypeUtils {

    private MimeTypeUtils() {
    }

    public static String getMimeType(final String fileName) {
        String result = "application/octet-stream";
        if (fileName == null) {
            return result;
        }
        int dot = fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.US);
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "bmp":
                return "image/bmp";
            case "webp":
                return "image/webp";
            default:
                String guessed = URLConnection.guessContentTypeFromName(fileName);
                return guessed != null ? guessed : result;
        }
    }
}
