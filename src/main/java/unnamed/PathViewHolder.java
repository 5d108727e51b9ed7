/*
 * Finds the title and handle text views of one inflated path row and stores itself as that row's
 * tag for later binding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import com.mo.tokyoman.R;

class PathViewHolder{
  TextView titleView;
  TextView handleView;
  final PathsAdapter adapter;

  public PathViewHolder(PathsAdapter pathsAdapter, View v) {
    adapter = pathsAdapter;
    titleView = (TextView) v.findViewById(R.id.tv_path);
    handleView = (TextView) v.findViewById(R.id.tv_name);
    v.setTag(this);
  }
}
