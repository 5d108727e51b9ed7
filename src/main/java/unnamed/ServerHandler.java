/*
 * Adds servers found by IpScanThread to the fragment's grid adapter on the looper of the thread
 * that created this handler; messages other than 0 are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mo.tokyoman.playfile.util.ServerItem;
import com.mo.tokyoman.ui.ServerManagerFragment;

public class ServerHandler extends Handler {
  final ServerManagerFragment fragment;

  public ServerHandler(ServerManagerFragment serverManagerFragment) {
    fragment = serverManagerFragment;
  }

  @Override
  public void handleMessage(Message message) {
    switch(message.what){
      case 0:
        ServerItem server = (ServerItem) message.obj;
        fragment.serverAdapter.add(server);
        break;
    }
    super.handleMessage(message);
  }
}
