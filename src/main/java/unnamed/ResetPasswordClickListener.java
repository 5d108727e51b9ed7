/*
 * Click handler for the reset-password screen: it reads the activity's email field and shows a
 * format-error toast when StringUtils.isEmail rejects it. Otherwise it calls
 * BmobUser.resetPassword, with a ResetPasswordCallback holding this listener for the reply.
 */
package unnamed;

import android.view.View;

import cn.bmob.v3.BmobUser;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.FindPasswordActivity;
import com.tordevia.oplayer.util.StringUtils;
import com.tordevia.oplayer.util.ToastUtils;

public class ResetPasswordClickListener implements View.OnClickListener {

    final FindPasswordActivity activity;

    public ResetPasswordClickListener(FindPasswordActivity findPasswordActivity) {
        activity = findPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        String email = activity.emailInput.getText().toString();
        if (!StringUtils.isEmail(email)) {
            ToastUtils.showToast(R.string.email_format_unmatched);
        } else {
            BmobUser.resetPassword(activity, email, new ResetPasswordCallback(this));
        }
    }
}
