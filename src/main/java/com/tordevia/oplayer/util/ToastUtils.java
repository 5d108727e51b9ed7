package com.tordevia.oplayer.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mo.tokyoman.Application;

/**
 * Toasts on the application context. Calls from a background thread are posted to the main
 * thread.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(int resId) {
        showToast(Application.getContext(), resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text) {
        showToast(Application.getContext(), text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(int resId) {
        showToast(Application.getContext(), resId, Toast.LENGTH_LONG);
    }

    public static void showLongToast(String text) {
        showToast(Application.getContext(), text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_LONG);
    }

    private static void showToast(Context context, int resId, int duration) {
        showToast(context, context.getString(resId), duration);
    }

    private static void showToast(final Context context, final String text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, duration).show();
                }
            });
        }
    }
}
