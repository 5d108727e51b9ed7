/*
 * Scans the Wi-Fi LAN for file servers behind a progress dialog. onPreExecute creates and shows
 * the dialog, stored on the fragment, with a dismiss listener that sets the cancelled flag.
 * doInBackground reads the device's Wi-Fi address and, if it starts with the LAN prefix, runs the
 * fragment's network scan with that flag. showResult closes the dialog and reports a bad address
 * or an empty server list.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.Formatter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.util.FileUtil;
import com.mo.tokyoman.ui.ServerManagerFragment;
import com.tordevia.oplayer.exception.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class WifiCheckTask extends AsyncTask<Void, Void, Boolean>{
  /**
   * Handed to scanNetwork and set from the dismiss listener on another thread, hence an
   * AtomicBoolean.
   */
  AtomicBoolean cancelled = new AtomicBoolean(false);
  final ServerManagerFragment fragment;

  private WifiCheckTask(ServerManagerFragment serverManagerFragment){
    super();
    fragment = serverManagerFragment;
  }

  /**
   * The handler argument is not stored; only the fragment is kept.
   */
  public WifiCheckTask(ServerManagerFragment serverManagerFragment, ServerHandler handler){
    this(serverManagerFragment);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    ServerManagerFragment.setProgressDialog(fragment, new ProgressDialog(ServerManagerFragment.getHostActivity(fragment)));
    // Outside taps cannot close the dialog; any dismissal still sets cancelled through the
    // listener.
    ServerManagerFragment.getProgressDialog(fragment).setCanceledOnTouchOutside(false);
    ServerManagerFragment.getProgressDialog(fragment).setMessage(fragment.getString(R.string.scanning_server));
    ServerManagerFragment.getProgressDialog(fragment).setOnDismissListener(new WifiCheckDismissListener(this));
    ServerManagerFragment.getProgressDialog(fragment).show();
  }

  @Override
  protected Boolean doInBackground(Void... params) {
    try{
      ServerManagerFragment.setWifiManager(fragment,(WifiManager) ServerManagerFragment.getHostActivity(fragment).getSystemService(Context.WIFI_SERVICE));
      WifiInfo wifiConnectedInfo = ServerManagerFragment.getWifiManager(fragment).getConnectionInfo();
      ServerManagerFragment.getWifiManager(fragment).getConfiguredNetworks();
      String ip = Formatter.formatIpAddress(wifiConnectedInfo.getIpAddress());
      // No address, or one outside the LAN prefix, means no scan is attempted and false leads to
      // the Wi-Fi error dialog.
      if (TextUtils.isEmpty(ip) || !ip.startsWith(FileUtil.lanPrefix)) {
        return false;
      }
      // True follows even if nothing was found; the empty case is judged later from the adapter.
      ServerManagerFragment.scanNetwork(fragment,ip,cancelled);
    }catch (Exception e){
      if(Logger.getIsLog()) e.printStackTrace();
      // Any exception, such as a missing Wi-Fi service, is reported like a bad address.
      return false;
    }
    return true;
  }

  @Override
  protected void onPostExecute(Boolean result) {
    showResult(result);
  }

  protected void showResult(Boolean result) {

    // The dialog is only dismissed while showing and while the activity is not finishing;
    // dismissing also fires the dismiss listener, which sets cancelled.
    if (ServerManagerFragment.getProgressDialog(fragment).isShowing() && !ServerManagerFragment.getHostActivity(fragment).isFinishing()) {
      ServerManagerFragment.getProgressDialog(fragment).setOnCancelListener(null);
      ServerManagerFragment.getProgressDialog(fragment).dismiss();
    }

    // A detached fragment gets no result dialog, since getString needs it attached.
    if (this.fragment.isAdded()) {
      if (!result) {
        new SweetAlertDialog(ServerManagerFragment.getHostActivity(fragment), SweetAlertDialog.ERROR_TYPE)
            .setContentText(fragment.getString(R.string.scanning_wifi_ip_error))
            .setTitleText(fragment.getString(R.string.scanning_error_title))
            .show();
      } else {
        // An empty adapter after a full scan means no server was found, so the warning offers the
        // share-setup help.
        if (fragment.serverAdapter.isEmpty()) {
          new SweetAlertDialog(ServerManagerFragment.getHostActivity(fragment), SweetAlertDialog.WARNING_TYPE)
              .setContentText(fragment.getString(R.string.ping_result_empty))
              .setTitleText(fragment.getString(R.string.scanning_error_title))
              .setConfirmText(fragment.getString(R.string.help_how_to_set_share))
              .setConfirmClickListener(new WifiCheckHelpClickListener(this))
              .show();
        }
      }
    }
  }

}
