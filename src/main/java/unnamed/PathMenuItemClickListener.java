/*
 * Handles taps on the swipe menu of the paths list: the row's path title is looked up by position,
 * index 0 sends a scan command for that path, and index 1 deletes the path from the provider and
 * reloads the list.
 */
package unnamed;

import android.database.Cursor;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mo.tokyoman.R;
import com.mo.tokyoman.service.MediaScannerService;
import com.mo.tokyoman.ui.PathsManagerActivity;
import com.tordevia.oplayer.util.ToastUtils;
import com.obderia.provider.MediaStore;
import com.obderia.provider.ProviderUtil;

public class PathMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

    final PathsManagerActivity activity;

    public PathMenuItemClickListener(PathsManagerActivity pathsManagerActivity) {
        activity = pathsManagerActivity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        PathItem item = PathsManagerActivity.getAdapter(activity).getPathItem(position);
        // Any index other than 0 or 1 falls through the switch with no action.
        switch (index) {
            case 0:
                // scan
                MediaScannerService.scanPathCmd(activity, item.title);
                ToastUtils.showToast(R.string.add_lib_success);
                break;
            case 1:
                // delete
                if (ProviderUtil.deletePath(activity, item.title) > 0) {
                    // Requeried only when at least one row was deleted, ordered by _server
                    // descending, and swapped into the adapter so the removed path disappears.
                    Cursor cursor = activity.getContentResolver().query(MediaStore.LibraryPath.CONTENT_URI,
                            PathsManagerActivity.getProjection(activity), null, null, "_server DESC");
                    PathsManagerActivity.getAdapter(activity).changeCursor(cursor);
                }

                break;
        }
        return false;
    }
}
