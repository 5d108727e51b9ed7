/*
 * Applies a new VIP type to an installation record once the lookup returns. A found record keeps
 * the larger of its old and new type and is updated. With no match, a new record is saved. A
 * failed lookup hands a new record to BmobUtil.saveObject under "installation". Every path appends
 * a non-empty order id, stamps the start time for type 1 and broadcasts the resulting type.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import cn.bmob.v3.listener.FindListener;

import com.mo.tokyoman.remote.BmobUtil;
import com.mo.tokyoman.remote.TmBmobInstallation;
import com.mo.tokyoman.remote.UserUtil;
import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;

import java.util.Date;
import java.util.List;

public class InstallationVipListener extends FindListener<TmBmobInstallation> {
    final int vipType;
    final BuyMeBeerActivity activity;
    final String orderId;

    public InstallationVipListener(BuyMeBeerActivity activity, int vipType, String orderId) {
        this.activity = activity;
        this.vipType = vipType;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess(List<TmBmobInstallation> list) {
        if (list.size() > 0) {
            TmBmobInstallation installation = list.get(0);
            int type = installation.getVipType();
            // Keeps the higher type, so a purchase never lowers it: a stored 4 with a new 2 stays
            // 4.
            installation.setVipType(vipType > type ? vipType : type);
            if (!TextUtils.isEmpty(orderId)) {
                installation.add("payOrderIds", orderId);
            }
            if (vipType == 1) {//试用
                installation.setProbationaryStartTime(new Date());
                // Also copies the start time into the static UserUtil field; the error path does
                // not do this.
                UserUtil.ProbationaryVipStartTime = installation.getProbationaryStartTime();
            }
            installation.update(activity, new InstallationUpdateListener(this, installation));
            // Broadcast at once, without waiting for the update callback to report success.
            broadcastVipType(installation);
        } else {
            TmBmobInstallation installation = new TmBmobInstallation(activity);
            installation.setVipType(vipType);
            if (!TextUtils.isEmpty(orderId)) {
                installation.add("payOrderIds", orderId);
            }
            if (vipType == 1) {//试用
                installation.setProbationaryStartTime(new Date());
                UserUtil.ProbationaryVipStartTime = installation.getProbationaryStartTime();
            }
            installation.save(activity, new InstallationSaveListener(this, installation));
            broadcastVipType(installation);
        }
    }

    @Override
    public void onError(int i, String s) {
        TmBmobInstallation installation = new TmBmobInstallation(activity);
        int type = installation.getVipType();
        installation.setVipType(vipType > type ? vipType : type);
        if (!TextUtils.isEmpty(orderId)) {
            installation.add("payOrderIds", orderId);
        }
        if (vipType == 1) {//试用
            installation.setProbationaryStartTime(new Date());
        }
        BmobUtil.saveObject("installation", installation);
        broadcastVipType(installation);
    }

    /** The broadcast carries the type the installation ends with. */
    private void broadcastVipType(TmBmobInstallation installation) {
        Intent intent = new Intent("user_type_changed");
        intent.putExtra("vip_type_key", installation.getVipType());
        activity.sendBroadcast(intent);
    }
}
