package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Caches a row's title and handle views and tags the view with itself.
 */
class PathViewHolder{
  TextView titleView;
  TextView handleView;
  final PathsAdapter adapter;

  public PathViewHolder(PathsAdapter pathsAdapter, View v) {
    adapter = pathsAdapter;
    titleView = (TextView) v.findViewById(2131624111);
    handleView = (TextView) v.findViewById(2131624109);
    v.setTag(this);
  }
}
