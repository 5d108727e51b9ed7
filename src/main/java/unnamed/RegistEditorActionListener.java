/*
 * Starts registration when the keyboard's Done action is pressed in a registration field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mo.tokyoman.ui.RegistActivity;

public class RegistEditorActionListener implements TextView.OnEditorActionListener {
  final RegistActivity activity;

  public RegistEditorActionListener(RegistActivity registActivity) {
    activity = registActivity;
  }

  @Override
  public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
    boolean handled = false;
    if (id == EditorInfo.IME_ACTION_DONE) {
      RegistActivity.attemptRegister(activity);
      handled = true;
    }
    // True only for Done, so every other editor action keeps its default handling.
    return handled;
  }
}
