/*
 * Stand-in for the umeng analytics SDK (com.umeng.analytics.MobclickAgent). Not the real SDK: there
 * is no umeng service behind it, so there are no online parameters and the app's defaults apply.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** Would fetch the online parameters; there is no service to fetch them from. */
    public static void updateOnlineConfig(Context context) {
    }

    /** No online parameter is ever set: always "". */
    public static String getConfigParams(Context context, String key) {
        return "";
    }
}
