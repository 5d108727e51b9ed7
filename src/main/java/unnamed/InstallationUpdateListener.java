package unnamed;

import cn.bmob.v3.listener.UpdateListener;

import com.mo.tokyoman.remote.BmobUtil;
import com.mo.tokyoman.remote.TmBmobInstallation;

class InstallationUpdateListener extends UpdateListener {
    final InstallationFindListener parent;
    final InstallationVipListener owner;
    final TmBmobInstallation installation;

    InstallationUpdateListener(InstallationFindListener parent) {
        this.parent = parent;
        this.owner = null;
        this.installation = null;
    }

    InstallationUpdateListener(InstallationVipListener owner, TmBmobInstallation installation) {
        this.parent = null;
        this.owner = owner;
        this.installation = installation;
    }

    @Override
    public void onSuccess() {
        // The push of a cached installation clears the cache only after a successful update.
        if (parent != null) {
            BmobUtil.saveObject("installation", null);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // A purchase whose update fails is cached, to be pushed again at the next start.
        if (owner != null) {
            BmobUtil.saveObject("installation", installation);
        }
    }
}
