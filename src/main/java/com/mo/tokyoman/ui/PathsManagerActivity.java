/*
 * Shows the library_path rows from the media provider in a swipe-menu list, ordered by server, and
 * keeps that list current: the cursor is queried in onCreate, replaced in onRestart and released
 * in onDestroy. The add action opens LanActivity, and coming back to this screen queries again.
 * The swipe menu's creator and click listener live in other classes and reach the adapter,
 * projection and dp conversion only through the static accessors at the end.
 */
package com.mo.tokyoman.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.base.BaseActivity;
import com.obderia.provider.MediaStore;
import com.tordevia.oplayer.OPreference;
import com.tordevia.oplayer.util.DisplayUtil;

import unnamed.FirstSwipeListener;
import unnamed.OpenMenuRunnable;
import unnamed.PathMenuCreator;
import unnamed.PathMenuItemClickListener;
import unnamed.PathsAdapter;

/**
 * Lists the library paths. Swiping a path shows two actions: scan it again, or remove it from
 * the library paths. Until the first swipe, a hint shows and the first row's menu opens once by
 * itself.
 */
public class PathsManagerActivity extends BaseActivity {

	/**
	 * PathItem reads column 1 as the server and column 2 as the path; CursorAdapter needs _id.
	 */
	private static final String[] PROJECTION = { "_id", "_server", "_path" };

	/**
	 * Only _server is ordered; paths under one server come back in whatever order the provider
	 * gives.
	 */
	private static final String SORT_ORDER = "_server DESC";

	private SwipeMenuListView listView;
	private PathsAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paths);
		setTitle(R.string.manage_folders);
		View hint = findViewById(R.id.hint);
		listView = (SwipeMenuListView) findViewById(R.id.listView);
		// From here the adapter holds the cursor; each later changeCursor call closes the one it
		// replaces.
		adapter = new PathsAdapter(this, this, queryPaths(), false);
		listView.setMenuCreator(new PathMenuCreator(this));
		listView.setOnMenuItemClickListener(new PathMenuItemClickListener(this));
		listView.setOnSwipeListener(new FirstSwipeListener(this));
		listView.setAdapter(adapter);
		// The hint and the automatic menu opening need both the first-swipe flag and at least one
		// row, since an empty list has no row to open.
		if (OPreference.isFirstWhat(OPreference.FirsWhat.PREF_KEY_FIRST_SWIPE) && adapter.getCount() > 0) {
			hint.setVisibility(View.VISIBLE);
			// postDelayed runs the runnable on the main thread 500 ms later, after onCreate has
			// returned and the list is attached.
			listView.postDelayed(new OpenMenuRunnable(this, listView), 500);
		} else {
			hint.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// paths may have been added on the LAN screen meanwhile
		adapter.changeCursor(queryPaths());
	}

	@Override
	protected void onDestroy() {
		// changeCursor(null) closes the current cursor before the screen goes away.
		adapter.changeCursor(null);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.manage_lib_path, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_add) {
			startActivity(LanActivity.createIntent(this));
			return true;
		}
		// Other items fall through to BaseActivity, which handles the home button.
		return super.onOptionsItemSelected(item);
	}

	private Cursor queryPaths() {
		return getContentResolver().query(MediaStore.LibraryPath.CONTENT_URI, PROJECTION, null, null,
				SORT_ORDER);
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, PathsManagerActivity.class);
	}

	/**
	 * Static accessors for the swipe menu's creator and click listener.
	 */
	public static int dpToPx(PathsManagerActivity activity, int dp) {
		return DisplayUtil.dip2px(activity, dp);
	}

	public static PathsAdapter getAdapter(PathsManagerActivity activity) {
		return activity.adapter;
	}

	/**
	 * The argument is ignored and the shared array itself is returned, so writing into it changes
	 * every later query.
	 */
	public static String[] getProjection(PathsManagerActivity activity) {
		return PROJECTION;
	}
}
