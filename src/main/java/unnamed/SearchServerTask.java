/*
 * Scans the local network for SMB shares in the background and adds new ones to the fragment's
 * server list. The jcifs response timeout is set to 3 seconds for the scan and to 15 seconds when
 * results are shown. The background step lists every server and turns each server's entries into
 * ServerItems. It drops those equal to one already in the fragment's list and inserts the rest
 * through ProviderUtil. The UI step appends them to the adapter.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.Html;

import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.util.ServerItem;
import com.mo.tokyoman.ui.ServerManagerFragment;
import com.tordevia.oplayer.exception.Logger;
import com.obderia.provider.ProviderUtil;

import java.net.MalformedURLException;
import java.util.ArrayList;

import jcifs.Config;
import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public class SearchServerTask extends AsyncTask {
    /**
     * Stored in authErrorCode on an authentication error; the initial -1 means no such error was
     * seen.
     */
    private static final int AUTH_FAILED = 0;
    private String smbUrl;
    private int authErrorCode = -1;
    /**
     * Stays null if listing the servers fails, and showResults then adds nothing. It is written on
     * the background thread and read in onPostExecute.
     */
    ArrayList<ServerItem> servers;
    final ServerManagerFragment fragment;

    public SearchServerTask(ServerManagerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (ServerManagerFragment.getStatusView(fragment) != null)
            ServerManagerFragment.getStatusView(fragment).setText(R.string.searching);
        Logger.d(this, "search server start");
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The task is a raw AsyncTask, so the Void result travels as an Object and is cast back in
        // onPostExecute.
        return searchServers();
    }

    protected Void searchServers(Void... params) {
        Config.setProperty("jcifs.smb.client.responseTimeout", "3000");// 设置超时，3秒钟
        smbUrl = "smb://";
        SmbFile[] file;
        try {
            final SmbFile fileServers = new SmbFile(smbUrl);
            try {
                file = fileServers.listFiles();// 获取所有SMB服务器
            } catch (SmbException e) {
                if (Logger.getIsLog())
                    e.printStackTrace();
                return null;
            }

            try {

                // Created before the contents are listed, so an error partway through leaves the
                // items gathered so far: they are shown but never inserted.
                servers = new ArrayList<ServerItem>();
                for (SmbFile fileServer : file) {
                    String abPath = fileServer.getPath();
                    boolean isFile = fileServer.isFile();
                    Logger.d("ServerManagerFragment", "fileServer: " + fileServer.getServer() + " " + abPath + " isFile: " + isFile);
                    SmbFile[] filesInServer = fileServer.listFiles();// 获取该服务器的所有文件屬性
                    for (SmbFile abSmbFile : filesInServer) {
                        servers.add(new ServerItem(abSmbFile));
                    }
                }
                if (!servers.isEmpty()) {
                    for (ServerItem server : fragment.servers) {
                        // The i-- after a removal rechecks the element that shifted into slot i;
                        // for example, equal copies at 0 and 1 are both removed.
                        for (int i = 0; i < servers.size(); i++) {
                            if (server.equals(servers.get(i))) {
                                servers.remove(i);
                                i--;
                            }
                        }
                    }
                }
                for (ServerItem server : servers) {
                    ProviderUtil.insertServer(ServerManagerFragment.getAppContext(fragment), server);
                }
            } catch (SmbAuthException e) {
                authErrorCode = AUTH_FAILED;
            } catch (SmbException e) {
                if (Logger.getIsLog())
                    e.printStackTrace();
            }
        } catch (MalformedURLException e) {
            if (Logger.getIsLog())
                e.printStackTrace();
        }
        return null;
    }


    /**
     * Shows the results after search operation.
     */
    protected void showResults(Void res) {
        super.onPostExecute(res);
        Config.setProperty("jcifs.smb.client.responseTimeout", "15000");// 设置超时为15秒
        // The UI update is skipped when the fragment is no longer attached, but the timeout is
        // still set above.
        if (fragment.isAdded()) {
            if (servers != null) {
                fragment.serverAdapter.addAll(servers);
            } else {
                if (authErrorCode == AUTH_FAILED) {
                }
            }
            ServerManagerFragment.getStatusView(fragment).setText(Html.fromHtml(fragment.getString(R.string.search_finish)));
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        showResults((Void) result);
    }
}
