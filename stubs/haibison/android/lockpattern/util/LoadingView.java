/*
 * Stand-in for the loading task of the android-lockpattern library (haibison.android.lockpattern.util.LoadingView),
 * which is not served.
 */
package haibison.android.lockpattern.util;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import unnamed.ShowLoadingViewRunnable;

/**
 * An {@link AsyncTask} that shows a loading view while it runs longer than a short delay, and hides it
 * when it finishes or is cancelled.
 */
public abstract class LoadingView<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /**
     * Delay before the loading view shows, in milliseconds.
     */
    public static final long DELAY_TIME = 500;

    private final View mView;
    private boolean mFinished = false;

    /**
     * @param view the loading view; may be {@code null}.
     */
    public LoadingView(Context context, View view) {
        mView = view;
    }

    @Override
    protected void onPreExecute() {
        if (mView != null)
            mView.postDelayed(new ShowLoadingViewRunnable(this), DELAY_TIME);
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
        if (mView != null)
            mView.setVisibility(View.GONE);
    }

    /** @return {@code true} once the task finished or was cancelled. */
    public static boolean isFinished(LoadingView<?, ?, ?> loadingView) {
        return loadingView.mFinished;
    }

    /** @return the loading view. */
    public static View getView(LoadingView<?, ?, ?> loadingView) {
        return loadingView.mView;
    }
}
