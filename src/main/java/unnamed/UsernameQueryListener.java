/*
 * Handles the username lookup: any match posts the taken-name error to the UI thread, an empty
 * result leaves the field unchanged, and a failed query shows a toast.
 */
package unnamed;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.FindListener;

import com.tordevia.oplayer.util.ToastUtils;

import java.util.List;

class UsernameQueryListener extends FindListener<BmobUser> {
  final UsernameFocusListener owner;

  UsernameQueryListener(UsernameFocusListener usernameFocusListener) {
    owner = usernameFocusListener;
  }

  @Override
  public void onSuccess(List<BmobUser> list) {
    if(list.size()>0){
      owner.activity.runOnUiThread(new UsernameTakenRunnable(this));
    }
  }

  @Override
  public void onError(int code, String msg) {
    ToastUtils.showToast("查询用户失败："+msg);
  }
}
