package unnamed;

import cn.bmob.v3.listener.FindListener;

import com.mo.tokyoman.remote.TmBmobInstallation;
import com.mo.tokyoman.ui.RegistActivity;
import com.tordevia.oplayer.util.ToastUtils;

import java.util.List;

public class InstallationQueryListener extends FindListener<TmBmobInstallation> {
  final RegistActivity activity;

  public InstallationQueryListener(RegistActivity registActivity) {
    activity = registActivity;
  }

  @Override
  public void onSuccess(List<TmBmobInstallation> list) {
    // Sign-up proceeds only once an installation record is found; it is stored first because
    // RegisteredInstallationListener reads it back.
    if (list.size()>0){
      RegistActivity.setInstallation(activity,list.get(0));
      RegistActivity.signUp(activity);
    }else{
      // No record, or a query error, ends registration with a toast.
      ToastUtils.showToast("注册失败:");
    }
  }

  @Override
  public void onError(int code, String msg) {
    ToastUtils.showToast("注册失败:" );
  }
}
