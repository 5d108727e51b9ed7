package unnamed;

import cn.bmob.v3.listener.UpdateListener;

import com.mo.tokyoman.remote.BmobUtil;
import com.mo.tokyoman.remote.TmBmobInstallation;

class InstallationUpdateListener extends UpdateListener {
    final InstallationVipListener owner;
    final TmBmobInstallation installation;

    InstallationUpdateListener(InstallationVipListener owner, TmBmobInstallation installation) {
        this.owner = owner;
        this.installation = installation;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(int i, String s) {
        BmobUtil.saveObject("installation", installation);
    }
}
