/*
 * Two static helpers: image-loader setup delegated to VideoAdapter, and a prefix test for IPv4
 * addresses.
 */
package com.ralrorix.reddotface.util;

import android.content.Context;

import com.ralrorix.reddotface.adapter.VideoAdapter;

import java.util.regex.Pattern;

public class Util {

    private static final Pattern IP_START = Pattern
            .compile("^(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)){3}");

    /**
     * The image loader is set up once for the whole application, as the video list does it.
     */
    public static void initImageLoader(Context context) {
        VideoAdapter.initImageLoader(context);
    }

    /**
     * Tells whether the text begins with a dotted IPv4 address, like "192.168.1.2" or
     * "192.168.1.2:445".
     */
    public static boolean startWithIp(String text) {
        // A null text gives false instead of failing.
        return text != null && IP_START.matcher(text).find();
    }
}
