/*
 * Counts the videos in the media provider on a background thread and shows the numbers on the main
 * activity. doInBackground runs three count(*) queries: unplayed (play_status 0), high rated
 * (rating above 4.9) and all. onPostExecute writes the results to the progress check box and the
 * three count labels. The caller passes one Integer, the number shown on the check box, or -1 to
 * show the total there instead.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

import com.mo.tokyoman.ui.MainActivity;
import com.obderia.provider.MediaStore;

public class VideoCountTask extends AsyncTask<Integer, Integer, Boolean> {
    int totalCount;
    int unplayCount;
    int highRatedCount;
    int shownCount;
    final MainActivity activity;

    public VideoCountTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Integer... scanCount) {
        // With count(*) as the projection, each query returns a single row whose column 0 holds
        // the count.
        String[] projection = new String[]{"count(*)"};
        Cursor cur = activity.getContentResolver().query(
                MediaStore.Video.Media.CONTENT_URI, projection,
                "play_status= 0 ", null, null);
        // A null cursor or an empty one leaves the field at its previous value, which is 0 for a
        // new task.
        if (cur != null) {
            if (cur.moveToNext()) {
                unplayCount = cur.getInt(0);
            }
        }
        if (cur != null) {
            cur.close();
        }

        cur = activity.getContentResolver().query(
                MediaStore.Video.Media.CONTENT_URI, projection,
                "rating> 4.9 ", null, null);
        if (cur != null) {
            if (cur.moveToNext()) {
                highRatedCount = cur.getInt(0);
            }
        }
        if (cur != null) {
            cur.close();
        }

        // 实际文件数量
        cur = activity.getContentResolver().query(
                MediaStore.Video.Media.CONTENT_URI, projection, null, null,
                null);
        if (cur != null) {
            if (cur.moveToNext()) {
                totalCount = cur.getInt(0);
            }
        }
        if (cur != null) {
            cur.close();
        }
        // scanCount must hold at least one value, or this line throws.
        shownCount = scanCount[0];
        // Example: execute(-1) with 120 videos in the provider shows 120, while execute(35) shows
        // 35 whatever the total is.
        if (shownCount == -1) {
            shownCount = totalCount;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showCounts(result);
    }

    protected void showCounts(Boolean result) {
        // Called from onPostExecute on the UI thread, so it can update views directly.
        MainActivity.getProgressCheckBox(activity).setText(Integer.toString(shownCount));
        activity.allCountText.setText(Integer.toString(totalCount));
        activity.unplayCountText
                .setText(Integer.toString(unplayCount));
        activity.favoriteCountText
                .setText(Integer.toString(highRatedCount));
    }
}
