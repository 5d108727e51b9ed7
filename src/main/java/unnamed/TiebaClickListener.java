/*
 * Calls UiUtil.goTieba with the fragment's main activity when the bound view is clicked.
 */
package unnamed;

import android.view.View;

import com.mo.tokyoman.ui.MediaLibFragment;
import com.mo.tokyoman.ui.base.UiUtil;

public class TiebaClickListener implements View.OnClickListener {

    final MediaLibFragment fragment;

    public TiebaClickListener(MediaLibFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UiUtil.goTieba(fragment.mainActivity);
    }
}
