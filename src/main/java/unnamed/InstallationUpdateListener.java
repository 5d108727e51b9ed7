package unnamed;

import cn.bmob.v3.listener.UpdateListener;

import com.mo.tokyoman.remote.BmobUtil;

class InstallationUpdateListener extends UpdateListener {
    final InstallationFindListener parent;

    InstallationUpdateListener(InstallationFindListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        // Stores null under the installation key only after the update succeeds; failures leave it
        // untouched.
        BmobUtil.saveObject("installation", null);
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
