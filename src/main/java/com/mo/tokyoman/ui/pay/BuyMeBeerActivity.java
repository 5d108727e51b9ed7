/*
 * Screen for buying membership tiers and activating licenses through the Bmob backend. onCreate
 * initializes Bmob, optionally queries a member count driven by a remote config value, and wires
 * four buttons to onClick, which opens either a payment-type dialog or a license dialog.
 * payByAlipay and payByWechat take a VIP type, price it with getPriceFor and start the payment,
 * while checkLicense and updateVipType run the license and installation queries. The public static
 * accessors expose private fields and methods to code outside the class. A single progress dialog
 * covers the remote waits, and onDestroy re-queries every entry in payRecords before the activity
 * goes away.
 */
package com.mo.tokyoman.ui.pay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobInstallation;
import cn.bmob.v3.BmobQuery;
import cn.pedant.SweetAlert.LicenseActiveDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bmob.pay.tool.BmobPay;
import com.mo.tokyoman.R;
import com.mo.tokyoman.remote.BmobUtil;
import com.mo.tokyoman.remote.PayRecord;
import com.mo.tokyoman.remote.TmBmobInstallation;
import com.mo.tokyoman.ui.base.BaseActivity;
import com.tordevia.oplayer.OPreference;
import com.tordevia.oplayer.exception.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.BeerCountListener;
import unnamed.InstallationVipListener;
import unnamed.RegisterClickListener;
import unnamed.AlipayListener;
import unnamed.WeChatPayListener;
import unnamed.PayQueryToastListener;
import unnamed.PayStatusSaveListener;
import unnamed.BeerAliClickListener;
import unnamed.BeerWechatClickListener;
import unnamed.TrialAliClickListener;
import unnamed.TrialWechatClickListener;
import unnamed.VipAliClickListener;
import unnamed.VipWechatClickListener;
import unnamed.LicenseActivateListener;
import unnamed.LicenseQueryListener;
import unnamed.TiebaLinkSpan;

public class BuyMeBeerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Item name and description sent with every payment request by payByAlipay and payByWechat.
     */
    public static final String BeerName = "Tokyo Man会员";
    public static final String BeerBody = "买瓶啤酒感谢作者提供软件，并期望继续提供更新支持";
    /**
     * Bmob payment SDK
     */
    BmobPay bmobPay;
    /**
     * Created lazily by showProgress and reused for every later message.
     */
    ProgressDialog progressDialog;
    private static final String TAG = "BuyMeBeerActivity";
    /**
     * Looked up in onCreate and exposed through getMemberCountView; BeerCountListener receives
     * this activity when the count query runs.
     */
    private TextView memberCountView;

    public static TextView getMemberCountView(BuyMeBeerActivity buyMeBeerActivity) {
        return buyMeBeerActivity.memberCountView;
    }

    /**
     * Routes to the private updateVipType; the second argument arrives there as licenseTransfer.
     */
    public static void updateVipTypeOf(BuyMeBeerActivity buyMeBeerActivity, int vipType, String vipTypeName) {
        buyMeBeerActivity.updateVipType(vipType, vipTypeName);
    }

    /**
     * Routes to the private checkLicense, which needs licenseDialog to have been created by a
     * license-button click first.
     */
    public static void queryLicense(BuyMeBeerActivity buyMeBeerActivity, String licenseText) {
        buyMeBeerActivity.checkLicense(licenseText);
    }

    public static LicenseActiveDialog getLicenseDialog(BuyMeBeerActivity buyMeBeerActivity) {
        return buyMeBeerActivity.licenseDialog;
    }

    /**
     * Replaced with a fresh dialog on each license-button click; checkLicense and getLicenseDialog
     * use whichever is current, so both see null before the first click.
     */
    private LicenseActiveDialog licenseDialog;

    /**
     * Returns the live list rather than a copy, so records added through it are the ones onDestroy
     * later re-queries.
     */
    public static ArrayList getPayRecords(BuyMeBeerActivity buyMeBeerActivity) {
        return buyMeBeerActivity.payRecords;
    }

    /**
     * Nothing in this class adds to it; entries come in through getPayRecords, and onDestroy
     * queries the order of each.
     */
    private ArrayList<PayRecord> payRecords;

    public static Intent createIntent(Context context) {
        return new Intent(context, BuyMeBeerActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        //init Bmob SDK
        //use your own application id
        Bmob.initialize(this, com.mo.tokyoman.Application.BOMB_APPLICATION_ID);
        payRecords = new ArrayList<>();

        memberCountView = (TextView) findViewById(R.id.member_count_info);
        // The member-count query runs only when this value is non-empty and parses to a non-zero
        // int; an empty value or "0" skips it. The raw value is handed on to BeerCountListener.
        String countDeta = MobclickAgent.getConfigParams(this, "user_count_deta");
        if (!TextUtils.isEmpty(countDeta) && Integer.valueOf(countDeta) != 0) {
            memberCountView = (TextView) findViewById(R.id.member_count_info);
            BmobQuery memberCountBmobQuery = new BmobQuery<>();
            // Matches records whose name field equals member_count; the result arrives
            // asynchronously in the listener.
            memberCountBmobQuery.addWhereEqualTo("name", "member_count");
            memberCountBmobQuery.findObjects(this, new BeerCountListener(this, countDeta));
        }

        bmobPay = new BmobPay(this);

        //buy me a beer
        findViewById(R.id.buy_beer).setOnClickListener(this);
        findViewById(R.id.apply_trial).setOnClickListener(this);
        findViewById(R.id.apply_vip).setOnClickListener(this);
        //active license
        findViewById(R.id.active_license).setOnClickListener(this);

        TextView contactMe = (TextView) findViewById(R.id.linked_link_info);
        // Every match of the pattern in the pay-info text becomes a clickable span; the movement
        // method set below is what makes those spans respond to taps.
        SpannableString spannableString = new SpannableString(getString(R.string.pay_info));
        linkifyText(spannableString);
        contactMe.setText(spannableString);
        contactMe.setMovementMethod(LinkMovementMethod.getInstance());
        Logger.d("active state: " + OPreference.getActiveState());
    }

    /**
     * Starts from BeerPrice, then for types 4, 2 and 1 reads a remote config price and falls back
     * to the matching BmobUtil constant when that value is empty. Any other type keeps BeerPrice:
     * type 3 costs BeerPrice, and type 1 with an empty probationary_price costs ProbationaryPrice.
     * A non-empty config value must parse as a double.
     */
    private double getPriceFor(int vipType) {
        double price = BmobUtil.BeerPrice;
        String priceTemp;
        switch (vipType) {
            case 4:
                priceTemp = MobclickAgent.getConfigParams(this, "platinum_price");
                if (!TextUtils.isEmpty(priceTemp))
                    price = Double.valueOf(priceTemp);
                else
                    price = BmobUtil.PlatinumPrice;
                break;
            case 2:
                priceTemp = MobclickAgent.getConfigParams(this, "price");
                if (!TextUtils.isEmpty(priceTemp))
                    price = Double.valueOf(priceTemp);
                else
                    price = BmobUtil.BeerPrice;
                break;
            case 1:
                priceTemp = MobclickAgent.getConfigParams(this, "probationary_price");
                if (!TextUtils.isEmpty(priceTemp))
                    price = Double.valueOf(priceTemp);
                else
                    price = BmobUtil.ProbationaryPrice;
                break;
        }
        return price;
    }

    /**
     * Each find() resumes after the previous match, so every occurrence gets its own
     * TiebaLinkSpan; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
     */
    private void linkifyText(SpannableString spannableString) {
        Pattern pattern = Pattern.compile("TokyoMan吧");
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new TiebaLinkSpan(this, this), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void onClick(View v) {
        // The three purchase buttons share PayTypeDialog and differ only in the wechat/ali
        // listener pair they install; the license button builds a new LicenseActiveDialog and
        // stores it in licenseDialog for checkLicense.
        switch (v.getId()) {
            case R.id.buy_beer:
                PayTypeDialog payTypeDialog = new PayTypeDialog(this);
                payTypeDialog.setWechatClickListener(new BeerWechatClickListener(this));
                payTypeDialog.setAliClickListener(new BeerAliClickListener(this));
                payTypeDialog.show();
                break;
            case R.id.apply_trial:
                PayTypeDialog trialPayTypeDialog = new PayTypeDialog(this);
                trialPayTypeDialog.setWechatClickListener(new TrialWechatClickListener(this));
                trialPayTypeDialog.setAliClickListener(new TrialAliClickListener(this));
                trialPayTypeDialog.show();
                break;
            case R.id.apply_vip:
                PayTypeDialog vipPayTypeDialog = new PayTypeDialog(this);
                vipPayTypeDialog.setWechatClickListener(new VipWechatClickListener(this));
                vipPayTypeDialog.setAliClickListener(new VipAliClickListener(this));
                vipPayTypeDialog.show();
                break;
            case R.id.active_license:
                licenseDialog = new LicenseActiveDialog(this);
                licenseDialog.setConfirmClickListener(new LicenseActivateListener(this));
                licenseDialog.show();
                break;
        }
    }

    /**
     * Switches the current license dialog to a spinner first. It then either closes the dialog for
     * an empty license or queries records whose license field equals the text, leaving the result
     * to LicenseQueryListener. licenseDialog must already be non-null, so the license button must
     * have been clicked before this runs.
     */
    private void checkLicense(String license) {
        licenseDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        if (TextUtils.isEmpty(license)) {
            licenseDialog.dismissWithAnimation();
        } else {
            BmobQuery offlineTokenQuery = new BmobQuery<>();
            offlineTokenQuery.addWhereEqualTo("license", license);
            offlineTokenQuery.findObjects(this, new LicenseQueryListener(this, license));
        }
    }

    /**
     * Queries the installation matching this device's installation id and lets
     * InstallationVipListener apply vipType and licenseTransfer asynchronously, while a success
     * dialog is shown at once without waiting for that result. Types above 1, such as 2 or 4, get
     * a dialog with a register button; type 1 and lower get a plain one.
     */
    private void updateVipType(int vipType, String licenseTransfer) {
        // Called before getInstallationId; its returned value is not used here.
        TmBmobInstallation.getCurrentInstallation(this);
        BmobQuery bmobInstallationQuery = BmobInstallation.getQuery();
        bmobInstallationQuery.addWhereEqualTo("installationId", TmBmobInstallation.getInstallationId(this));
        bmobInstallationQuery.findObjects(this, new InstallationVipListener(this, vipType, licenseTransfer));
        if (vipType > 1) {
            SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getString(R.string.pay_success))
                    .setContentText(getString(R.string.pay_success_tip))
                    .setConfirmText(getString(R.string.register))
                    .setConfirmClickListener(new RegisterClickListener(BuyMeBeerActivity.this));
            alertDialog.show();
        } else {
            SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getString(R.string.pay_success))
                    .setContentText(getString(R.string.pay_success_tip));
            alertDialog.show();
        }

    }

    /**
     * Shows the progress dialog before starting the payment, so it stays up until dismissProgress
     * is called. The computed price goes both to the payment and to AlipayListener, so the
     * listener sees the amount charged.
     */
    public void payByAlipay(int vipType) {
        showProgress(getString(R.string.checking_pay_result));
        final double price = getPriceFor(vipType);
        bmobPay.pay(price, BuyMeBeerActivity.BeerName,
                BuyMeBeerActivity.BeerBody,
                new AlipayListener(this, vipType, price));
    }

    /**
     * Same flow as payByAlipay, through the WeChat channel of BmobPay.
     */
    public void payByWechat(int vipType) {
        showProgress(getString(R.string.checking_pay_result));
        final double price = getPriceFor(vipType);
        bmobPay.payByWX(price, BuyMeBeerActivity.BeerName,
                BuyMeBeerActivity.BeerBody,
                new WeChatPayListener(this, vipType, price));
    }

    /**
     * 查询订单支付结果
     *
     * @param orderId
     */
    void queryOrder(String orderId) {
        // The non-cancelable progress dialog stays up while the order status is fetched;
        // PayQueryToastListener gets the result.
        showProgress(getString(R.string.querying_order_status));
        bmobPay.query(orderId, new PayQueryToastListener(this));
    }

    @Override
    protected void onDestroy() {
        // check pay status then destroy.
        for (PayRecord payRecord : payRecords) {
            // Runs before super.onDestroy so every record is re-queried while the activity is
            // still alive; each result goes to a PayStatusSaveListener holding its record, and an
            // empty list sends no query.
            bmobPay.query(payRecord.getOriderId(), new PayStatusSaveListener(this, payRecord));
        }

        super.onDestroy();
    }

    /**
     * 将assets中的apk复制到外部存储并安装
     *
     * @param name
     */
    public void downloadAndInstall(String name) {
        // Copies the named asset to the root of external storage under the same name, then asks
        // the system to install it. Any exception, from a missing asset to a failed write or no
        // installer, is caught here and printed only when logging is on.
        try {
            InputStream is = getAssets().open(name);
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + name);
            // createNewFile does nothing if the file exists; the stream below then overwrites its
            // content.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i = 0;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the i
            // bytes actually read into the 1024-byte buffer.
            while ((i = is.read(temp)) > 0) {
                fos.write(temp, 0, i);
            }
            fos.close();
            is.close();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + file),
                    "application/vnd.android.package-archive");
            startActivity(intent);
        } catch (Exception e) {
            if (Logger.getIsLog())
                e.printStackTrace();
        }
    }

    /**
     * Lazily creates one non-cancelable dialog and reuses it, so repeated calls just swap the
     * message; the back key cannot close it, so every flow that shows it must end with
     * dismissProgress.
     */
    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgress() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
