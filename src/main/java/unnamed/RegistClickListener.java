/*
 * Starts the registration attempt on the host activity whenever the bound view is clicked.
 */
package unnamed;

import android.view.View;

import com.mo.tokyoman.ui.RegistActivity;

public class RegistClickListener implements View.OnClickListener{
  final RegistActivity activity;

  public RegistClickListener(RegistActivity registActivity) {
    activity = registActivity;
  }

  @Override
  public void onClick(View view) {
    RegistActivity.attemptRegister(activity);
  }
}
