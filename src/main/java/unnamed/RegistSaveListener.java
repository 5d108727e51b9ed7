/*
 * Handles the outcome of saving a new user. On success it shows a success dialog whose confirm
 * button finishes the activity, queries installation records matching this device's installation
 * id, and broadcasts user_info_changed. On failure, code 202 puts an error on the username field;
 * any other code shows a toast with the server message.
 */
package unnamed;

import android.content.Intent;

import cn.bmob.v3.BmobInstallation;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.SaveListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.R;
import com.mo.tokyoman.remote.TmBmobInstallation;
import com.mo.tokyoman.ui.RegistActivity;
import com.tordevia.oplayer.util.ToastUtils;

public class RegistSaveListener extends SaveListener {
  final RegistActivity activity;

  public RegistSaveListener(RegistActivity registActivity) {
    activity = registActivity;
  }

  @Override
  public void onSuccess() {
    new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
        .setTitleText(activity.getString(R.string.regist_success))
        .setConfirmClickListener(new FinishOnClickListener(this))
        .show();

    TmBmobInstallation.getCurrentInstallation(activity);
    BmobQuery bmobInstallationBmobQuery = BmobInstallation.getQuery();
    bmobInstallationBmobQuery.addWhereEqualTo("installationId", TmBmobInstallation.getInstallationId(activity));
    // Matches rows on installationId; RegisteredInstallationListener receives the results.
    bmobInstallationBmobQuery.findObjects(activity,new RegisteredInstallationListener(this));

    Intent intent = new Intent("user_info_changed");
    activity.sendBroadcast(intent);
  }

  @Override
  public void onFailure(int code, String msg) {
    if (code == 202) {
      // The username error is set through runOnUiThread so the view is only touched on the UI
      // thread.
      activity.runOnUiThread(new RegisterFailedRunnable(this));
    } else {
      ToastUtils.showToast("注册失败:" + msg);
    }
  }
}
