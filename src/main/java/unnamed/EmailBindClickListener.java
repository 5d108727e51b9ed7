/*
 * Reads the email typed on the bind-email screen and checks its format. If it is valid, it saves
 * the email on the current Bmob user, and EmailBindUpdateListener handles the result.
 */
package unnamed;

import android.view.View;

import cn.bmob.v3.BmobUser;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.BindEmailActivity;
import com.tordevia.oplayer.util.StringUtils;
import com.tordevia.oplayer.util.ToastUtils;

public class EmailBindClickListener implements View.OnClickListener {

    final BindEmailActivity activity;

    public EmailBindClickListener(BindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String email = this.activity.emailInput.getText().toString();
        // A badly formatted address only shows a toast, and no request is sent.
        if (!StringUtils.isEmail(email)) {
            ToastUtils.showToast(R.string.email_format_unmatched);
        } else {
            // A fresh BmobUser holds only the email, and it is applied to the current user's
            // objectId, so only the email field is sent in the update.
            BmobUser user = new BmobUser();
            user.setEmail(email);
            BmobUser currentUser = BmobUser.getCurrentUser(this.activity);
            user.update(this.activity, currentUser.getObjectId(), new EmailBindUpdateListener(this));
        }

    }
}
