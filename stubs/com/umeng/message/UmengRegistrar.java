/*
 * Stand-in for the umeng push SDK (com.umeng.message.UmengRegistrar). Not the real SDK: there is no
 * push service, so the device never gets a device token.
 */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    /** No device token: always "". */
    public static String getRegistrationId(Context context) {
        return "";
    }
}
