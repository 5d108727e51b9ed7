/*
 * Turns the payment callbacks of a WeChat purchase into updates on BuyMeBeerActivity, in the same
 * way as AlipayListener except for failures. orderId() keeps the id and adds a PayRecord to the
 * activity's list, and succeed() raises the VIP type with that id. Failures are handled by code:
 * some show a fixed toast, and -3 opens a dialog offering the plugin install or payment by Alipay.
 * The rest show the pay prompt. The progress is hidden after every callback except orderId().
 */
package unnamed;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import cn.bmob.v3.BmobInstallation;

import com.bmob.pay.tool.BmobPay;
import com.bmob.pay.tool.PayListener;
import com.mo.tokyoman.R;
import com.mo.tokyoman.remote.PayRecord;
import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;
import com.tordevia.oplayer.OPreference;
import com.tordevia.oplayer.util.ToastUtils;
import com.umeng.message.UmengRegistrar;

public class WeChatPayListener implements PayListener {
    String orderId;
    /**
     * Package-private so that DownloadPluginClickListener and RetryPayClickListener can reach the
     * activity and the pay type.
     */
    final BuyMeBeerActivity activity;
    final int payType;
    final double price;

    public WeChatPayListener(BuyMeBeerActivity activity, int payType, double price) {
        this.activity = activity;
        this.payType = payType;
        this.price = price;
    }

    @Override
    public void unknow() {
        Toast.makeText(activity, R.string.order_status_unknown, Toast.LENGTH_SHORT).show();
        activity.dismissProgress();
    }

    @Override
    public void succeed() {
        BuyMeBeerActivity.updateVipTypeOf(activity, payType, orderId);
        activity.dismissProgress();
    }

    @Override
    public void orderId(String orderId) {
        this.orderId = orderId;
        // 此处应该保存订单号，比如保存进数据库等，以便以后查询
        PayRecord record = new PayRecord();
        record.setOriderId(orderId);
        final String CHANNEL_WECHAT = "微信支付";
        record.setChannel(CHANNEL_WECHAT);
        record.setPrice(price);
        String vip = null;
        switch (payType) {
            case 1:
                vip = "试用";
                break;
            case 2:
                vip = "买啤酒";
                break;
            case 4:
                vip = "白金会员";
                break;
        }
        record.setVip(vip);
        String deviceToken = OPreference.getDeviceToken();
        // An empty or null stored token falls back to the Umeng registration id.
        if (TextUtils.isEmpty(deviceToken))
            deviceToken = UmengRegistrar.getRegistrationId(activity);
        record.setUmDeviceToken(deviceToken);
        record.setInstallationId(BmobInstallation.getInstallationId(activity));
        BuyMeBeerActivity.getPayRecords(activity).add(record);
        activity.showProgress(activity.getString(R.string.orderId_prompt));
    }

    @Override
    public void fail(int code, String reason) {
        switch (code) {
            case -1:
            case 7777:
            case 8888:
                ToastUtils.showToast("您的微信存在问题！");
                break;
            case -3:
                // The progress is hidden right after this, but the dialog stays up, and either
                // button starts a new action through this listener's activity.
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.force_install_wechat)
                        .setPositiveButton(R.string.force_install_wechat_ok, new DownloadPluginClickListener(this))
                        .setNegativeButton(R.string.force_install_wechat_retry, new RetryPayClickListener(this))
                        .create().show();
                break;
            case 10777:
                // There is no break here: code 10777 runs ForceFree and then falls into the
                // default toast.
                BmobPay.ForceFree();
            default:
                Toast.makeText(activity, R.string.pay_prompt, Toast.LENGTH_SHORT).show();
                break;
        }
        activity.dismissProgress();
    }
}
