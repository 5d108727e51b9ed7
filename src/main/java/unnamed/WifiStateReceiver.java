/*
 * Starts a server search each time a network-state broadcast reports Wi-Fi available, unless the
 * fragment has set its skip flag.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.mo.tokyoman.ui.ServerManagerFragment;
import com.tordevia.oplayer.util.NetWorkUtils;

public class WifiStateReceiver extends BroadcastReceiver {
  final ServerManagerFragment fragment;

  public WifiStateReceiver(ServerManagerFragment serverManagerFragment) {
    fragment = serverManagerFragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
      if(NetWorkUtils.isWiFiAvailable(context)){
        if(!ServerManagerFragment.isSkipWifiSearch(fragment)){
          new SearchServerTask(fragment).execute();
        }
        // The flag is reset after each such broadcast, so setting it skips only the next search.
        ServerManagerFragment.setSkipWifiSearch(fragment, false);
      }
    }
  }
}
