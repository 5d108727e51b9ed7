package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one cell of the file grid, kept in the cell's tag.
 */
public class FileViewHolder {
    public ImageView icon;
    public TextView name;
    public View selectIndicator;
}
