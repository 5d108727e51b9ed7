/*
 * Connects to an SMB share entered in the fragment's connect dialog and opens it in a file
 * browser. The dialog switches to progress type before the work starts. The background step reads
 * path, user and password from the dialog, lists the share to prove access, and stores a new
 * server in the provider. showResult then either opens a FileBrowserFragment for the server or
 * reports the NT status or URL error. A non-null server marks success; errorCode and errorMessage
 * explain a failure.
 */
package unnamed;

import android.app.Fragment;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.util.ServerItem;
import com.mo.tokyoman.ui.FileBrowserFragment;
import com.mo.tokyoman.ui.ServerManagerFragment;
import com.tordevia.oplayer.exception.Logger;
import com.obderia.provider.ProviderUtil;

import java.net.MalformedURLException;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public class ServerConnectTask extends AsyncTask<Void, Void, Void>{
  private String path;
  private String user;
  private String password;
  ServerItem server;
  final ServerManagerFragment fragment;
  /**
   * -1 means no SMB status was recorded; any thrown SmbException overwrites it with its NT status.
   */
  private int errorCode = -1;
  /**
   * Set only when the path is not a valid SMB URL.
   */
  private String errorMessage;
  /** Set when the server was new and went into the provider, so the grid gets it once. */
  private boolean added;

  public ServerConnectTask(ServerManagerFragment serverManagerFragment) {
    fragment = serverManagerFragment;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    ServerManagerFragment.getConnectDialog(fragment).changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
  }

  @Override
  protected Void doInBackground(Void... params) {
    path = ServerManagerFragment.getConnectDialog(fragment).getPath();
    user = ServerManagerFragment.getConnectDialog(fragment).getUser();
    password = ServerManagerFragment.getConnectDialog(fragment).getPassword();
    SmbFile file = null;
    try {
      // An empty password gives an unauthenticated SmbFile; otherwise NTLM credentials are used
      // with a null domain and the dialog's user.
      if (TextUtils.isEmpty(password)) {
        file = new SmbFile(path);
      } else {
        NtlmPasswordAuthentication auth = new NtlmPasswordAuthentication(null, user, password);
        file = new SmbFile(path, auth);
      }

      try {
        // The listing only proves the share can be read; its result is not kept, and a failure
        // throws before server is assigned.
        file.listFiles();
        // The server name comes from the parsed URL and the address from the dialog.
        server = new ServerItem(file.getServer(),ServerManagerFragment.getConnectDialog(fragment).getAddress(), file.getPath(), user, password);
        if (!ProviderUtil.isServerExist(ServerManagerFragment.getHostActivity(fragment), server)) {
          ProviderUtil.insertServer(ServerManagerFragment.getHostActivity(fragment), server);
          added = true;
        }
      } catch (SmbAuthException e) {
        errorCode = e.getNtStatus();
      } catch (SmbException e) {
        if (Logger.getIsLog()) e.printStackTrace();
        errorCode = e.getNtStatus();
      }

    } catch (MalformedURLException e) {
      if (Logger.getIsLog()) e.printStackTrace();
      errorMessage = e.getMessage();
    }
    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    showResult(result);
  }

  protected void showResult(Void result) {
    super.onPostExecute(result);

    // getString and the host activity need the fragment attached, so a detached fragment gets no
    // result at all.
    if (fragment.isAdded()) {
      if (server != null) {
        // Only servers that were new in the provider are added to the grid, so reconnecting to a
        // stored server adds no duplicate.
        if (added) fragment.serverAdapter.add(server);
        ServerManagerFragment.setBrowserFragment(fragment, FileBrowserFragment.newInstance(server));
        ServerManagerFragment.showFragment(fragment, ServerManagerFragment.getBrowserFragment(fragment));
        if (ServerManagerFragment.getConnectDialog(fragment) != null) {
          ServerManagerFragment.getConnectDialog(fragment).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        }
      } else {
        // NT status codes reported by the SMB server
        switch (errorCode) {
          case -1073741790:
          case -1073741715:
            // These two statuses keep the connect dialog open and switch it to error type, so the
            // user can correct the entry.
            if (ServerManagerFragment.getConnectDialog(fragment) != null) {
              ServerManagerFragment.getConnectDialog(fragment).changeAlertType(SweetAlertDialog.ERROR_TYPE);
            }
            break;
          // This status closes the connect dialog and shows an error dialog whose confirm button
          // opens the share-setup help.
          case -1073741477:
            if (ServerManagerFragment.getConnectDialog(fragment) != null) {
              ServerManagerFragment.getConnectDialog(fragment).dismiss();
            }
            new SweetAlertDialog(ServerManagerFragment.getHostActivity(fragment), SweetAlertDialog.ERROR_TYPE)
                .setTitleText(fragment.getString(R.string.server_connect_error))
                .setContentText(fragment.getString(R.string.server_not_granted))
                .setConfirmText(fragment.getString(R.string.help_how_to_set_share))
                .setConfirmClickListener(new ServerHelpClickListener(this))
                .show();
            break;
          default:
            if (ServerManagerFragment.getConnectDialog(fragment) != null) {
              ServerManagerFragment.getConnectDialog(fragment).dismiss();
            }
            String error = fragment.getString(R.string.read_failed_hint);
            // An SMB failure appends its code; a malformed URL leaves errorCode at -1, so its
            // message is appended instead.
            if(errorCode != -1) {
              error = error +  "\n" + fragment.getString(R.string.error_code,errorCode);
            } else if(!TextUtils.isEmpty(errorMessage)) {
              error =  error +  "\n" + fragment.getString(R.string.error_string, errorMessage);
            }
            new SweetAlertDialog(ServerManagerFragment.getHostActivity(fragment), SweetAlertDialog.ERROR_TYPE)
                .setTitleText(fragment.getString(R.string.read_failed))
                .setContentText(error)
                .show();
            break;
        }
      }
    }
  }
}
