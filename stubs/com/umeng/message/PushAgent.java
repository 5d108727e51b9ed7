/*
 * Stand-in for the umeng push SDK (com.umeng.message.PushAgent). Not the real SDK: there is no push
 * service; enable and disable only keep the flag (in SharedPreferences) that isEnabled reads.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class PushAgent {

    private static final String PREFS = "umeng_push";
    private static final String KEY_ENABLED = "enabled";

    private final SharedPreferences prefs;

    private PushAgent(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public boolean isEnabled() {
        return prefs.getBoolean(KEY_ENABLED, false);
    }

    public void enable() {
        prefs.edit().putBoolean(KEY_ENABLED, true).commit();
    }

    public void disable() {
        prefs.edit().putBoolean(KEY_ENABLED, false).commit();
    }
}
