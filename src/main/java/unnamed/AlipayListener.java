/*
 * Turns the payment callbacks of an Alipay purchase into updates on BuyMeBeerActivity. orderId()
 * stores the order id, builds a PayRecord with channel, price, VIP label, device token and
 * installation id, adds it to the activity's record list and shows a progress message. succeed()
 * then raises the VIP type using that stored id. Every callback except orderId() hides the
 * progress again.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import cn.bmob.v3.BmobInstallation;

import com.bmob.pay.tool.BmobPay;
import com.bmob.pay.tool.PayListener;
import com.mo.tokyoman.R;
import com.mo.tokyoman.remote.PayRecord;
import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;
import com.tordevia.oplayer.OPreference;
import com.umeng.message.UmengRegistrar;

public class AlipayListener implements PayListener {
    /**
     * Written only by orderId() and read by succeed(), so a success reported before any order id
     * passes null on to updateVipTypeOf.
     */
    String orderId;
    final BuyMeBeerActivity activity;
    final int payType;
    final double price;

    public AlipayListener(BuyMeBeerActivity activity, int payType, double price) {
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
        final String CHANNEL_ALI = "支付宝";
        record.setChannel(CHANNEL_ALI);
        record.setPrice(price);
        String vip = null;
        // Type 3 and any unlisted type match no case, so the label stays null.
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
        // An empty or null stored token falls back to the Umeng registration id.
        String deviceToken = OPreference.getDeviceToken();
        if (TextUtils.isEmpty(deviceToken))
            deviceToken = UmengRegistrar.getRegistrationId(activity);
        record.setUmDeviceToken(deviceToken);
        record.setInstallationId(BmobInstallation.getInstallationId(activity));
        // The record is only added to the activity's list here; nothing in this method saves it.
        BuyMeBeerActivity.getPayRecords(activity).add(record);
        activity.showProgress(activity.getString(R.string.orderId_prompt));
    }

    @Override
    public void fail(int code, String reason) {
        // Only code 10777 adds the ForceFree call; every failure code shows the same prompt.
        if (code == 10777) {
            BmobPay.ForceFree();
        }
        Toast.makeText(activity, R.string.pay_prompt, Toast.LENGTH_SHORT).show();
        activity.dismissProgress();
    }
}
