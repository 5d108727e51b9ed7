/*
 * Stand-in for the umeng update SDK (com.umeng.update.UmengUpdateAgent). Not the real SDK: there is
 * no update service, so every check answers as an unreachable service does: the listener, if one
 * is set, gets the time-out status (3) with no response, on the caller's thread.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;

public class UmengUpdateAgent {

    private static final int STATUS_TIMEOUT = 3;

    private static UmengUpdateListener updateListener;

    /** The check made at start-up. */
    public static void update(Context context) {
        check(context);
    }

    /** The check the user asks for. */
    public static void forceUpdate(Context context) {
        check(context);
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** Whether a found update is shown at once; none is ever found here, so there is nothing to keep. */
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    /**
     * This stub's dialog shows only the version and change notes with an OK button and downloads
     * nothing, unlike the umeng SDK's dialog, which offers the update.
     */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        if (response == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(response.version)
                .setMessage(response.updateLog)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Back to the default settings: no listener. */
    public static void setDefault() {
        updateListener = null;
    }

    private static void check(Context context) {
        if (updateListener != null) {
            updateListener.onUpdateReturned(STATUS_TIMEOUT, null);
        }
    }
}
