/*
 * Stand-in for the Bmob backend SDK (cn.bmob.v3.Bmob). Not the real SDK: there is no Bmob service
 * behind it. Rows live in an in-process store (LocalStore), so nothing has to be set up here.
 */
package cn.bmob.v3;

import android.content.Context;

/**
 * Here initialize ignores both arguments, unlike Bmob's SDK, which registers the application id
 * for its server calls.
 */
public class Bmob {

    /** The in-process store needs no application id, so there is nothing to keep. */
    public static void initialize(Context context, String applicationId) {
    }
}
