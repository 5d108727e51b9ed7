/*
 * Builds the swipe menu for each row of the paths list: two items 90 dp wide, first a storage icon
 * and then a discard icon. Their order fixes the indexes that PathMenuItemClickListener handles, 0
 * for scanning the path and 1 for deleting it.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.PathsManagerActivity;

public class PathMenuCreator implements SwipeMenuCreator {

    final PathsManagerActivity activity;

    public PathMenuCreator(PathsManagerActivity pathsManagerActivity) {
        activity = pathsManagerActivity;
    }

    @Override
    public void create(SwipeMenu swipeMenu) {
        addMenuItems(swipeMenu);
    }

    private void addMenuItems(SwipeMenu menu) {
        SwipeMenuItem openMenuItem = new SwipeMenuItem(activity.getApplicationContext());
        openMenuItem.setBackground(new ColorDrawable(Color.rgb(0xE5, 0x18, 0x5E)));
        openMenuItem.setWidth(PathsManagerActivity.dpToPx(activity, 90));
        openMenuItem.setIcon(R.drawable.ic_action_storage);
        // Added first, so this item is index 0 in the click listener; the delete item below
        // becomes index 1.
        menu.addMenuItem(openMenuItem);
        SwipeMenuItem deleteMenuItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteMenuItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
        deleteMenuItem.setWidth(PathsManagerActivity.dpToPx(activity, 90));
        deleteMenuItem.setIcon(R.drawable.ic_action_discard);
        menu.addMenuItem(deleteMenuItem);
    }
}
