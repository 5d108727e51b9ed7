/*
 * Reads one path row from a cursor at its current position: column 1 into handle and column 2 into
 * title.
 */
package unnamed;

import android.database.Cursor;

import com.mo.tokyoman.ui.PathsManagerActivity;

public class PathItem {
  final PathsManagerActivity activity;
  String title;
  String handle;

  PathItem(PathsManagerActivity activity, Cursor cursor){
    this.activity = activity;
    handle=cursor.getString(1);
    title=cursor.getString(2);
  }
}
