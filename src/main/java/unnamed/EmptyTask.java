/*
 * Background task with no work as written: compute returns null and handleResult passes that to
 * AsyncTask's default onPostExecute; both are protected so a subclass can supply them.
 */
package unnamed;

import android.os.AsyncTask;

import com.mo.tokyoman.ui.MediaLibFragment;

public class EmptyTask extends AsyncTask<Void, String, Boolean> {

    final MediaLibFragment fragment;

    EmptyTask(MediaLibFragment mediaLibFragment) {
       fragment = mediaLibFragment;
    }

    @Override
    protected Boolean doInBackground(Void[] voids) {
        return compute(voids);
    }

    @Override
    protected void onPostExecute(Boolean bo) {
        handleResult(bo);
    }

    protected Boolean compute(Void... voids) {
        return null;
    }

    protected void handleResult(Boolean bo) {
        super.onPostExecute(bo);
    }
}
