/*
 * Decides where to send the user after an installation lookup. With at least one record, an
 * unregistered first record opens registration with a toast, and a registered one opens login. An
 * empty result opens nothing.
 */
package unnamed;

import cn.bmob.v3.listener.FindListener;

import com.mo.tokyoman.R;
import com.mo.tokyoman.remote.TmBmobInstallation;
import com.mo.tokyoman.ui.LoginActivity;
import com.mo.tokyoman.ui.MainActivity;
import com.mo.tokyoman.ui.RegistActivity;
import com.tordevia.oplayer.util.ToastUtils;

import java.util.List;

public class RegistCheckFindListener extends FindListener<TmBmobInstallation> {
    final MainActivity activity;

    public RegistCheckFindListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<TmBmobInstallation> object) {
        // Only the first record is checked; any extra records are ignored.
        if (object.size() > 0) {
            TmBmobInstallation installation = object.get(0);
            if (installation.isRegisted() == false) {
                // 未注册，跳转注册界面
                ToastUtils.showToast(R.string.akali_unregisted);
                this.activity.startActivity(RegistActivity
                        .createIntent(this.activity));
            } else {
                // 已注册，跳转登录界面
                this.activity.startActivity(LoginActivity
                        .createIntent(this.activity));
            }
        }
    }

    /**
     * Errors are ignored, so the user stays on the current screen.
     */
    @Override
    public void onError(int code, String msg) {

    }
}
