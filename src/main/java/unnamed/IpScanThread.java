/*
 * Checks one LAN address and records it as a file server if it answers. It pings the address once;
 * on a reply it does a NetBIOS lookup of all names for the address and uses the first name of file
 * server type. A new server is inserted into the provider and posted to the fragment's handler as
 * message 0, which ServerHandler adds to the grid. The fragment is told the thread finished on
 * both the normal and the exception path.
 */
package unnamed;

import android.os.Message;

import com.mo.tokyoman.playfile.util.ServerItem;
import com.mo.tokyoman.ui.ServerManagerFragment;
import com.tordevia.oplayer.exception.Logger;
import com.obderia.provider.ProviderUtil;

import jcifs.netbios.NbtAddress;

public class IpScanThread extends Thread{
  final ServerManagerFragment fragment;
  final String ip;

  public IpScanThread(ServerManagerFragment serverManagerFragment, String ip) {
    fragment = serverManagerFragment;
    this.ip=ip;
  }

  @Override
  public void run() {
    try {
      Logger.d("ip address:"+ip);
      // One echo request with a five-second deadline; waitFor blocks this thread until ping exits.
      Process ipProcess = Runtime.getRuntime().exec("ping -c 1 -w 5 " + ip);
      int status = ipProcess.waitFor();
      // closes the process's streams
      ipProcess.destroy();
      // Exit status 0 means a reply came back; any other status skips the lookup but still reports
      // the thread as finished.
      if (status == 0) {
        Logger.d("scan ping ip:" + ip);
        String serverName = null;
        NbtAddress[] addresses = NbtAddress.getAllByAddress(ip);
        for(NbtAddress address : addresses){
          int type = address.getNameType();
          // 0x20: NetBIOS file server service
          if(type == 0x20){
            serverName = address.getHostName();
            ServerItem server = new ServerItem(serverName,ip,null,null,null);
            // A server already in the provider is neither inserted nor posted, so repeated scans
            // add no duplicate grid entries.
            if(ProviderUtil.isServerExist(ServerManagerFragment.getHostActivity(fragment), server)){
              break;
            }
            ProviderUtil.insertServer(ServerManagerFragment.getHostActivity(fragment), server);
            Logger.d("=======scan=======serverName:" + serverName);
            Message msg = ServerManagerFragment.getHandler(fragment).obtainMessage();
            // What 0 is the only case ServerHandler acts on; it casts obj to ServerItem.
            msg.what = 0;
            msg.obj = server;
            ServerManagerFragment.getHandler(fragment).sendMessage(msg);
            break;
          }
        }
      }
      // Called here and in the catch block, so the fragment gets its finish call whether or not
      // the lookup throws.
      ServerManagerFragment.onScanThreadFinished(fragment);
    }catch (Exception e){
      ServerManagerFragment.onScanThreadFinished(fragment);
    }
  }
}
