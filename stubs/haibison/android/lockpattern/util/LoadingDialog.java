/*
 * Stand-in for the loading-dialog task of the android-lockpattern library
 * (haibison.android.lockpattern.util.LoadingDialog), which is not served.
 */
package haibison.android.lockpattern.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import unnamed.LoadingDialogCancelListener;
import unnamed.ShowDialogRunnable;

/**
 * An {@link AsyncTask} that shows a progress dialog while it runs longer than a short delay, and
 * dismisses it when it finishes or is cancelled.
 */
public abstract class LoadingDialog<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private static final String CLASSNAME = LoadingDialog.class.getName();

    /**
     * Delay before the dialog shows, in milliseconds.
     */
    public static final long DELAY_TIME = 500;

    private final ProgressDialog mDialog;
    private boolean mFinished = false;

    /**
     * @param cancelable whether the user can cancel the dialog, which cancels the task.
     */
    public LoadingDialog(Context context, boolean cancelable) {
        mDialog = new ProgressDialog(context);
        mDialog.setCancelable(cancelable);
        mDialog.setMessage("Loading...");
        mDialog.setIndeterminate(true);
        if (cancelable) {
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setOnCancelListener(new LoadingDialogCancelListener(this));
        }
    }

    @Override
    protected void onPreExecute() {
        new Handler().postDelayed(new ShowDialogRunnable(this), DELAY_TIME);
    }

    @Override
    protected void onPostExecute(Result result) {
        doFinish();
    }

    @Override
    protected void onCancelled() {
        doFinish();
        super.onCancelled();
    }

    private void doFinish() {
        mFinished = true;
        try {
            mDialog.dismiss();
        } catch (Throwable t) {
            Log.e(CLASSNAME, "doFinish() - dismiss dialog: " + t);
        }
    }

    /** @return {@code true} once the task finished or was cancelled. */
    public static boolean isFinished(LoadingDialog<?, ?, ?> loadingDialog) {
        return loadingDialog.mFinished;
    }

    /** @return the dialog. */
    public static Dialog getDialog(LoadingDialog<?, ?, ?> loadingDialog) {
        return loadingDialog.mDialog;
    }

    /** @return the tag for log messages. */
    public static String getLogTag() {
        return CLASSNAME;
    }
}
