package com.tordevia.oplayer.util;

import java.util.Locale;

public class MediaUtils {

    private MediaUtils() {
    }

    /**
     * Whether the URI names a file on this device (a path, file: or content:) rather than a
     * stream.
     */
    public static boolean isNative(String uri) {
        if (uri == null)
            return false;
        String lower = uri.toLowerCase(Locale.US);
        return lower.startsWith("/") || lower.startsWith("file:") || lower.startsWith("content:");
    }
}
