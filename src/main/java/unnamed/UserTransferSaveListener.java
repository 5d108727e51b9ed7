/*
 * After the new installation is saved, marks the user as transferred and updates it on the server.
 * Later lookups then skip that user, and the VIP type is passed on to choose the dialog texts.
 */
package unnamed;

import cn.bmob.v3.listener.SaveListener;

import com.mo.tokyoman.remote.User;

class UserTransferSaveListener extends SaveListener {
    final UserVipFindListener parent;
    final User user;
    final int vipType;

    UserTransferSaveListener(UserVipFindListener parent, User user, int vipType) {
        this.parent = parent;
        this.user = user;
        this.vipType = vipType;
    }

    @Override
    public void onSuccess() {
        user.setTransferDone(true);
        user.update(parent.activity, new TransferDoneUpdateListener(this));
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
