/*
 * Logs in to an SMB server with the user and password from the fragment's login dialog and lists
 * the given URL in the background. On success it stores the server, its path, its NetBIOS-resolved
 * IP and the credentials through ProviderUtil. showResult then fills the adapter and pushes the
 * folder on the directory stack. The login dialog shows progress before the run, and success or
 * error after it.
 */
package unnamed;

import android.os.AsyncTask;

import cn.pedant.SweetAlert.LoginServerDialog;

import com.mo.tokyoman.playfile.util.SMBFileItem;
import com.mo.tokyoman.ui.FileBrowserFragment;
import com.tordevia.oplayer.exception.Logger;
import com.obderia.provider.ProviderUtil;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import jcifs.netbios.NbtAddress;
import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public class SmbServerLoadTask extends AsyncTask {
    private static final int CODE_AUTH_FAILED = 0;
    private int errorCode;
    /**
     * Created empty up front and filled only during listing; a failure mid-loop can leave some
     * entries, which showResult then ignores.
     */
    ArrayList<SMBFileItem> items;
    private String serverUrl;
    /** The folder listed after logging in; null until the listing succeeds. */
    private SmbFile loggedInDir;
    final FileBrowserFragment fragment;

    public SmbServerLoadTask(FileBrowserFragment fileBrowserFragment) {
        super();
        items = new ArrayList();
        // -1 means no classified error; only an authentication failure sets CODE_AUTH_FAILED.
        errorCode = -1;
        fragment = fileBrowserFragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadSmbFiles((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object v) {
        showResult((Void) v);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        FileBrowserFragment.getLoginDialog(fragment).changeAlertType(LoginServerDialog.PROGRESS_TYPE);
    }

    protected Void loadSmbFiles(String... urls) {
        serverUrl = urls[0];
        try {
            // The dialog's user and password are read on the background thread, and the domain is
            // passed as null.
            SmbFile smbFile = new SmbFile(serverUrl, new NtlmPasswordAuthentication(null, FileBrowserFragment.getLoginDialog(fragment).getUser(), FileBrowserFragment.getLoginDialog(fragment).getPassword()));
            ArrayList<SmbFile> files = new ArrayList();
            ArrayList<SmbFile> filesWeb = new ArrayList();
            try {
                SmbFile[] newDirs = smbFile.listFiles(FileBrowserFragment.getFilenameFilter(fragment));
                int length = newDirs.length;
                for (int i = 0; i < length; i++) {
                    SmbFile dir = newDirs[i];
                    if (dir.isDirectory()) {
                        files.add(dir);
                    } else {
                        filesWeb.add(dir);
                    }
                }
                // directories first, then files
                files.addAll(filesWeb);
                for (SmbFile dir2 : files) {
                    String path = dir2.getPath();
                    Logger.d("FileBrowserFragment", "fileName: " + dir2.getName() + " " + path + " isFile: " + dir2.isFile());
                    items.add(new SMBFileItem(dir2));
                }
                // The IP stays null when the name cannot be resolved; the server is stored anyway.
                String ip = null;
                try {
                    ip = NbtAddress.getByName(FileBrowserFragment.getLoginDialog(fragment).getServer()).getHostAddress();
                } catch (UnknownHostException e) {
                    if (Logger.getIsLog()) {
                        e.printStackTrace();
                    }
                }
                // Storing happens only after the listing and ordering finished without an SMB
                // error.
                ProviderUtil.insertServer(FileBrowserFragment.getHostActivity(fragment), FileBrowserFragment.getLoginDialog(fragment).getServer(), FileBrowserFragment.getLoginDialog(fragment).getPath(), ip, FileBrowserFragment.getLoginDialog(fragment).getUser(), FileBrowserFragment.getLoginDialog(fragment).getPassword());
                // Set last, so it is non-null only when every earlier step in this block
                // completed.
                loggedInDir = smbFile;
            } catch (SmbAuthException e2) {
                // Marks a failure of the credentials; showResult shows any failure on the login
                // dialog.
                errorCode = CODE_AUTH_FAILED;
            } catch (SmbException e3) {
                if (Logger.getIsLog()) {
                    e3.printStackTrace();
                }
            }
        } catch (MalformedURLException e4) {
            if (Logger.getIsLog()) {
                e4.printStackTrace();
            }
        }
        return null;
    }

    protected void showResult(Void result) {
        super.onPostExecute(result);
        // On failure the adapter keeps its old contents.
        if (loggedInDir == null) {
            switch (errorCode) {
                // CODE_AUTH_FAILED shares the default branch, so an auth failure and any other
                // failure both only switch the dialog to its error type.
                case CODE_AUTH_FAILED:
                default:
                    // The login dialog is checked for null here, while onPreExecute and
                    // loadSmbFiles use it without a check.
                    if (FileBrowserFragment.getLoginDialog(fragment) != null) {
                        FileBrowserFragment.getLoginDialog(fragment).changeAlertType(LoginServerDialog.ERROR_TYPE);
                        return;
                    }
                    return;
            }
        }
        // Success replaces the adapter's contents; a folder with no entries empties the list.
        FileBrowserFragment.getAdapter(fragment).clear();
        FileBrowserFragment.getAdapter(fragment).addAll(items);
        // the folder now shown, so that Back leaves it as it leaves any other
        FileBrowserFragment.getDirStack(fragment).push(loggedInDir);
        if (FileBrowserFragment.getLoginDialog(fragment) != null) {
            FileBrowserFragment.getLoginDialog(fragment).changeAlertType(LoginServerDialog.SUCCESS_TYPE);
        }
    }
}
