/*
 * Starts moving a user's VIP status to a new installation record. It takes the first user in the
 * result that is active and not yet transferred, derives the VIP type from the license, saves a
 * fresh installation, and hands off to UserTransferSaveListener. That listener marks the user as
 * transferred and shows the result dialog.
 */
package unnamed;

import android.text.TextUtils;

import cn.bmob.v3.listener.FindListener;

import com.mo.tokyoman.remote.TmBmobInstallation;
import com.mo.tokyoman.remote.User;
import com.mo.tokyoman.remote.UserUtil;
import com.mo.tokyoman.ui.MainActivity;

import java.util.Date;
import java.util.List;

public class UserVipFindListener extends FindListener<User> {

    final MainActivity activity;

    public UserVipFindListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<User> object) {
        // Users already transferred or inactive are passed over. If none qualify, nothing is
        // saved.
        for (User user : object) {
            if (user.isTransferDone()) {
                continue;
            }
            if (user.isActive() == false) {
                continue;
            }
            int vipType;

            // An empty or null license gives type 4, and any license gives type 3.
            if (TextUtils.isEmpty(user.getLicense())) {
                vipType = 4;
            } else {
                vipType = 3;
            }

            TmBmobInstallation installation = new TmBmobInstallation(activity);
            installation.setVipType(vipType);

            if (vipType == 1) {
                Date startTime = new Date();
                installation.setProbationaryStartTime(startTime);
                UserUtil.ProbationaryVipStartTime = installation.getProbationaryStartTime();
            }
            installation.save(activity, new UserTransferSaveListener(this, user, vipType));
            // The break limits the transfer to one user per result, even when several qualify.
            break;
        }
    }

    @Override
    public void onError(int code, String msg) {
    }
}
