package unnamed;

import cn.bmob.v3.listener.SaveListener;

import com.mo.tokyoman.remote.BmobUtil;

class InstallationSaveListener extends SaveListener {
    final InstallationFindListener parent;

    InstallationSaveListener(InstallationFindListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        // As on the update path, null is stored under the installation key only after a successful
        // save.
        BmobUtil.saveObject("installation", null);
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
