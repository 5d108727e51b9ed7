/*
 * Wraps android.util.Log behind a single debuggable check, with one shared tag unless the caller
 * supplies one.
 */
package com.tordevia.oplayer.exception;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.mo.tokyoman.Application;

/**
 * The app's log. Messages are written only while the application is debuggable; getIsLog lets
 * callers skip printing stack traces otherwise.
 */
public class Logger {

    private static final String TAG = "OPlayer";

    private Logger() {
    }

    public static boolean getIsLog() {
        // Before the application context exists logging stays on; afterwards it follows the
        // installed app's FLAG_DEBUGGABLE.
        return Application.getContext() == null
                || (Application.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // Concatenating with "" turns a null message into the text "null".
        if (getIsLog())
            Log.d(tag, "" + msg);
    }

    /**
     * Tags the message with the simple class name of the caller object.
     */
    public static void d(Object caller, String msg) {
        d(caller == null ? TAG : caller.getClass().getSimpleName(), msg);
    }

    public static void i(String msg) {
        if (getIsLog())
            Log.i(TAG, "" + msg);
    }

    public static void e(Throwable e) {
        // A null message becomes the text "null"; the throwable itself still goes in, so its stack
        // trace is logged.
        if (getIsLog())
            Log.e(TAG, "" + e.getMessage(), e);
    }
}
