package unnamed;

import cn.bmob.v3.listener.SaveListener;

import com.mo.tokyoman.remote.BmobUtil;
import com.mo.tokyoman.remote.TmBmobInstallation;

class InstallationSaveListener extends SaveListener {
    final InstallationFindListener parent;
    final InstallationVipListener owner;
    final TmBmobInstallation installation;

    InstallationSaveListener(InstallationFindListener parent) {
        this.parent = parent;
        this.owner = null;
        this.installation = null;
    }

    InstallationSaveListener(InstallationVipListener owner, TmBmobInstallation installation) {
        this.parent = null;
        this.owner = owner;
        this.installation = installation;
    }

    @Override
    public void onSuccess() {
        // The push of a cached installation clears the cache only after a successful save.
        if (parent != null) {
            BmobUtil.saveObject("installation", null);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // A purchase whose save fails is cached, to be pushed again at the next start.
        if (owner != null) {
            BmobUtil.saveObject("installation", installation);
        }
    }
}
