package unnamed;

import cn.bmob.v3.listener.SaveListener;

import com.mo.tokyoman.remote.BmobUtil;
import com.mo.tokyoman.remote.TmBmobInstallation;

class InstallationSaveListener extends SaveListener {
    final InstallationVipListener owner;
    final TmBmobInstallation installation;

    InstallationSaveListener(InstallationVipListener owner, TmBmobInstallation installation) {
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
