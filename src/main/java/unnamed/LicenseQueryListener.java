/*
 * Reports the result of a license lookup in the activity's license dialog. No match shows
 * license_not_exist, and an already active match shows license_used, both with alert type 1. An
 * inactive match stores the license in preferences and shows success with type 2. It then marks
 * the user activated and sets VIP type 3 with no order id.
 */
package unnamed;

import cn.bmob.v3.listener.FindListener;

import com.mo.tokyoman.R;
import com.mo.tokyoman.remote.User;
import com.mo.tokyoman.remote.UserUtil;
import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;
import com.tordevia.oplayer.OPreference;

import java.util.List;

public class LicenseQueryListener extends FindListener<User> {
    final BuyMeBeerActivity activity;
    final String license;

    public LicenseQueryListener(BuyMeBeerActivity activity, String license) {
        this.activity = activity;
        this.license = license;
    }

    @Override
    public void onSuccess(List<User> list) {
        User one = null;
        // Only the first match is used; further users in the result are ignored.
        if (!list.isEmpty()) {
            one = list.get(0);
        }
        if (one == null) {
            BuyMeBeerActivity.getLicenseDialog(activity).setContentText(activity.getString(R.string.license_not_exist));
            BuyMeBeerActivity.getLicenseDialog(activity).changeAlertType(1);
        } else {
            if (one.isActive()) {
                BuyMeBeerActivity.getLicenseDialog(activity).setContentText(activity.getString(R.string.license_used));
                BuyMeBeerActivity.getLicenseDialog(activity).changeAlertType(1);
            } else {
                OPreference.writeLicense(license);
                BuyMeBeerActivity.getLicenseDialog(activity).setContentText(activity.getString(R.string.license_activity_success));
                BuyMeBeerActivity.getLicenseDialog(activity).changeAlertType(2);
                UserUtil.setLicenseActived(activity, one);
                BuyMeBeerActivity.updateVipTypeOf(activity, 3, null);
            }
        }
    }

    @Override
    public void onError(int i, String s) {
        // Unlike onSuccess, this path checks the dialog for null before using it.
        if (BuyMeBeerActivity.getLicenseDialog(activity) != null) {
            BuyMeBeerActivity.getLicenseDialog(activity).setContentText(activity.getString(R.string.license_activity_fail));
            BuyMeBeerActivity.getLicenseDialog(activity).changeAlertType(1);
        }
    }
}
