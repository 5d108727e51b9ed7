/*
 * Stand-in for the Bmob backend SDK (cn.bmob.v3.Bmob). Not the real SDK: there is no Bmob service
 * behind it. Rows live in an in-process store (LocalStore), so nothing has to be set up here.
 */
package cn.bmob.v3;

import android.content.Context;

public class Bmob {

    /** The application id the app started the SDK with; the in-process store needs no key. */
    static String applicationId;

    public static void initialize(Context context, String applicationId) {
        Bmob.applicationId = applicationId;
    }
}
