/*
 * Static helpers that show SweetAlert dialogs and open web pages from any Context. gotoWebsite
 * turns a string resource into a VIEW intent and is shared by goTieba and goOfficialWebsite.
 * checkAndAlertWiFi tests Wi-Fi through NetWorkUtils and, on failure, shows a warning whose
 * confirm button hands off to WifiSettingsClickListener.
 */
package com.mo.tokyoman.ui.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.R;
import com.tordevia.oplayer.util.NetWorkUtils;

import unnamed.GotoWebsiteClickListener;
import unnamed.WifiSettingsClickListener;

public class UiUtil {
    public static void helpMe(Context context) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(context.getString(R.string.title_help_me))
                .setContentText(context.getString(R.string.message_help_me))
                .setConfirmClickListener(new GotoWebsiteClickListener(context));
        // Lets a tap outside close the help dialog as well as its own buttons.
        sweetAlertDialog.setCanceledOnTouchOutside(true);
        sweetAlertDialog.show();
    }

    public static void goTieba(Context context) {
        gotoWebsite(context, R.string.link_tiba);
    }

    public static void goOfficialWebsite(Context context) {
        gotoWebsite(context, R.string.link_website);
    }

    public static void gotoWebsite(Context context, int resId) {
        // If no app can handle the URL, the ActivityNotFoundException is swallowed and the call
        // silently does nothing.
        try {
            String url = context.getString(resId);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Needed because the Context may not be an Activity, and starting an activity from
            // such a context requires a new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
        }
    }

    /**
     * check if wifi available, if not, show an alert dialog.
     *
     * @return if wifi is available.
     */
    public static boolean checkAndAlertWiFi(Context context) {
        // The dialog is shown without blocking, so false is returned at once; callers should stop
        // their Wi-Fi work on false rather than wait for the user's choice.
        if (!NetWorkUtils.isWiFiAvailable(context)) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(context.getString(R.string.title_no_wifi))
                    .setContentText(context.getString(R.string.message_no_wifi))
                    .setConfirmText(context.getString(R.string.confirm_no_wifi))
                    .setCancelText(context.getString(R.string.cancel))
                    .setConfirmClickListener(new WifiSettingsClickListener(context));
            sweetAlertDialog.setCanceledOnTouchOutside(true);
            sweetAlertDialog.show();
            return false;
        } else {
            return true;
        }
    }
}
