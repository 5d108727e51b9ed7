package com.tordevia.oplayer.util;

import android.os.Build;

public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Ice Cream Sandwich (API 14) or later.
     */
    public static boolean hasICS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
