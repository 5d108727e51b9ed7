/*
 * Runs Vitamio set-up once: onCreate keeps the screen on, creates the completion handler and
 * starts VitamioInitTask. The task and handler reach the progress dialog and the handler through
 * the static accessors.
 */
package com.tordevia.oplayer.ui.vitamio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import unnamed.InitCompleteHandler;
import unnamed.VitamioInitTask;

/**
 * Vitamio's first-run set-up: initializes the decoders behind a progress dialog, then starts the
 * activity named by the "package" and "className" extras again with the same intent.
 */
public class InitActivity extends Activity {

    /**
     * Null until it is set through setProgressDialog.
     */
    private ProgressDialog progressDialog;
    private Handler initHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on while the set-up runs, so the device does not sleep midway.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The handler is created before the task starts, so it exists whenever the task reaches
        // it.
        initHandler = new InitCompleteHandler(this);
        new VitamioInitTask(this).execute();
    }

    public static ProgressDialog getProgressDialog(InitActivity activity) {
        return activity.progressDialog;
    }

    public static void setProgressDialog(InitActivity activity, ProgressDialog dialog) {
        activity.progressDialog = dialog;
    }

    public static Handler getInitHandler(InitActivity activity) {
        return activity.initHandler;
    }
}
