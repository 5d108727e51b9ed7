/*
 * Public view fields, assigned by the code that builds the cell, and a final reference to the
 * VideoAdapter passed at construction.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralrorix.reddotface.adapter.VideoAdapter;

/**
 * Holds the views of one library cell; VideoAdapter keeps it in the cell's tag.
 */
public class VideoViewHolder {
    public TextView title;
    public ImageView thumbnail;
    public RatingBar rating;
    final VideoAdapter adapter;

    public VideoViewHolder(VideoAdapter adapter, Object unused) {
        this.adapter = adapter;
    }
}
