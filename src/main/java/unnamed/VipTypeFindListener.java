/*
 * Publishes this installation's VIP type. When the result is not empty, the first record's type is
 * broadcast as user_type_changed with the extra vip_type_key.
 */
package unnamed;

import android.content.Intent;

import cn.bmob.v3.listener.FindListener;

import com.mo.tokyoman.remote.TmBmobInstallation;
import com.mo.tokyoman.remote.UserUtil;
import com.mo.tokyoman.ui.MainActivity;

import java.util.List;

public class VipTypeFindListener extends FindListener<TmBmobInstallation> {

    final MainActivity activity;

    public VipTypeFindListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<TmBmobInstallation> object) {
        if (!object.isEmpty()) {
            TmBmobInstallation installation = object.get(0);
            // For type 1, the probationary start time is copied into UserUtil before the
            // broadcast, so it is already set when receivers react.
            if (installation.getVipType() == 1) {
                UserUtil.ProbationaryVipStartTime = installation.getProbationaryStartTime();
            }
            Intent i = new Intent("user_type_changed");
            i.putExtra("vip_type_key", installation.getVipType());
            activity.sendBroadcast(i);
        }
    }

    /**
     * Errors, like empty results, send no broadcast.
     */
    @Override
    public void onError(int code, String msg) {
    }
}
