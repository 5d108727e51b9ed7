/*
 * Shows path rows from a cursor in a list. newView inflates the row layout and attaches a
 * PathViewHolder; bindView reads a PathItem from the cursor at the row's position and fills the
 * holder's two text views. Item lookups by position build a PathItem by moving the adapter's
 * cursor.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.PathsManagerActivity;

public class PathsAdapter  extends CursorAdapter{

  LayoutInflater inflater;
  final PathsManagerActivity activity;

  public PathsAdapter(PathsManagerActivity pathsManagerActivity, Context ctx, Cursor c, boolean autoRequery){
    super(ctx, c, autoRequery);
    activity = pathsManagerActivity;
    inflater=LayoutInflater.from(ctx);
  }
  @Override
  public Object getItem(int position) {
    return getPathItem(position);
  }

  /**
   * Moves the shared cursor to the position, so callers see it repositioned afterwards; returns
   * null when position is not below the count.
   */
  public PathItem getPathItem(int position) {
    PathItem item = null;
    Cursor c = getCursor();
    // A position equal to the count is already past the end; with 3 rows, position 3 returns null.
    if(position >= getCount()){
      return null;
    }else{
      c.moveToPosition(position);
      item = new PathItem(activity,c);
    }
    return item;
  }

  @Override
  public long getItemId(int position) {
    // Ids are positions, not database ids, so they change when rows before an item are removed.
    return position;
  }

  @Override
  public int getViewTypeCount() {
    return 1;
  }

  @Override
  public int getItemViewType(int position) {
    return 1;
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    // Inflated with no parent, so the row takes its layout parameters from the list when added.
    View v=inflater.inflate(R.layout.item_path, null);
    PathViewHolder holder=new PathViewHolder(PathsAdapter.this, v);
    v.setTag(holder);
    return v;
  }

  @Override
  public void bindView(View v, Context context, Cursor cursor) {
    PathViewHolder holder=(PathViewHolder)v.getTag();
    // The cursor is already at this row's position; for a handle of abc the handle view shows
    // @abc.
    PathItem item= new PathItem(activity,cursor);
    holder.titleView.setText(item.title);
    holder.handleView.setText("@" + item.handle);
  }
}
