/*
 * Opens a typed SMB URL in the background and shows its listing. loadPath builds an SmbFile
 * through FileUtil.getSmbFile and lists it. On an SMB error other than an auth error or the
 * help-dialog status, and only when the fragment's current server has no address, it retries at
 * the share root of the URL's host, resolving a NetBIOS name to an IP first. showResult either
 * fills the adapter and pushes the listed file on the directory stack, or picks an auth prompt or
 * an error dialog from ntStatus.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.R;
import com.ralrorix.reddotface.util.Util;
import com.mo.tokyoman.playfile.util.FileUtil;
import com.mo.tokyoman.playfile.util.SMBFileItem;
import com.mo.tokyoman.ui.FileBrowserFragment;
import com.tordevia.oplayer.exception.Logger;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import jcifs.netbios.NbtAddress;
import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public class SmbPathLoadTask extends AsyncTask {
    /**
     * Stays null on every early return; showResult reads non-null as success.
     */
    ArrayList<SMBFileItem> items;
    private String errorMessage;
    /**
     * -1 until a call fails with an SMB status; showResult prefers it over errorMessage.
     */
    private int ntStatus;
    /**
     * After a fallback this is the root of the resolved host, not the typed URL, so that root is
     * what gets pushed or prompted for.
     */
    private SmbFile currentFile;
    final FileBrowserFragment fragment;
    private String url;

    public SmbPathLoadTask(FileBrowserFragment fileBrowserFragment) {
        super();
        ntStatus = -1;
        fragment = fileBrowserFragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadPath((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object v) {
        showResult((Void) v);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        FileBrowserFragment.getStatusView(fragment).setText(R.string.file_searching_label);
    }

    protected Void loadPath(String... params) {
        SmbFile[] smb;
        // Kept for the fallback, which reads the host from it.
        url = params[0];
        try {
            currentFile = FileUtil.getSmbFile(url);
            ArrayList<SmbFile> files = new ArrayList();
            ArrayList<SmbFile> filesWeb = new ArrayList();
            // Empty until listed; a failed listing that gets no fallback returns before it is read.
            smb = new SmbFile[0];
            try {
                smb = currentFile.listFiles(FileBrowserFragment.getFilenameFilter(fragment));
            } catch (SmbAuthException e) {
                if (Logger.getIsLog()) {
                    Logger.d(" =====SmbException->SmbAuthException======Code:" + e.getNtStatus());
                    e.printStackTrace();
                }
                // Auth errors are not retried here; showResult chooses a dialog from this status.
                ntStatus = e.getNtStatus();
                return null;
            } catch (SmbException e2) {
                Logger.d(" =====SmbException======Code:" + e2.getNtStatus());
                if (Logger.getIsLog()) {
                    e2.printStackTrace();
                }
                ntStatus = e2.getNtStatus();
                // For this status the fallback is skipped and showResult shows the help dialog.
                if (ntStatus == -1073741477) {
                    return null;
                }
                try {
                    NbtAddress address;
                    String server;
                    // The fallback runs only when the current server has no address; otherwise smb
                    // is not listed again and showResult reports the error.
                    if (TextUtils.isEmpty(FileBrowserFragment.getCurrentServer(fragment).getAddress())) {
                        // host part of "smb://host/..."
                        server = url.substring(6).split("/")[0];
                        // An empty host, or one that Util.startWithIp accepts, is used directly
                        // without a lookup.
                        if (TextUtils.isEmpty(server) || Util.startWithIp(server)) {
                            currentFile = new SmbFile("smb://" + server + "/");
                        } else {
                            // resolve the NetBIOS name and retry by IP address
                            address = NbtAddress.getByName(server);
                            Logger.d("============adddress==========" + address);
                            currentFile = new SmbFile("smb://" + address.getHostAddress() + "/");
                        }
                        // The retry passes no authentication object and uses the same filter; any
                        // error it raises ends the load.
                        smb = currentFile.listFiles(FileBrowserFragment.getFilenameFilter(fragment));
                    } else {
                        return null;
                    }
                } catch (UnknownHostException e3) {
                    if (Logger.getIsLog()) {
                        e3.printStackTrace();
                    }
                    errorMessage = e3.getMessage();
                    return null;
                } catch (SmbAuthException e4) {
                    ntStatus = e4.getNtStatus();
                    return null;
                } catch (SmbException e5) {
                    if (Logger.getIsLog()) {
                        e5.printStackTrace();
                    }
                    ntStatus = e5.getNtStatus();
                    return null;
                }
            }
            // Reached after a successful first listing or a successful fallback.
            try {
                int length = smb.length;
                for (int i = 0; i < length; i++) {
                    SmbFile smbFile = smb[i];
                    if (smbFile.isDirectory()) {
                        files.add(smbFile);
                    } else {
                        filesWeb.add(smbFile);
                    }
                }
                // Directories first in listing order, then the rest; for example [a.mkv, Films]
                // becomes [Films, a.mkv].
                files.addAll(filesWeb);
                items = new ArrayList();
                for (SmbFile file : files) {
                    String path = file.getPath();
                    Logger.d("FileBrowserFragment", "fileName: " + file.getName() + " " + path + " isFile: " + file.isFile());
                    items.add(new SMBFileItem(file));
                }
            } catch (SmbAuthException e6) {
                ntStatus = e6.getNtStatus();
            } catch (SmbException e7) {
                if (Logger.getIsLog()) {
                    e7.printStackTrace();
                }
                ntStatus = e7.getNtStatus();
            }
        } catch (MalformedURLException e8) {
            if (Logger.getIsLog()) {
                e8.printStackTrace();
            }
            errorMessage = e8.getMessage();
        }
        return null;
    }

    protected void showResult(Void result) {
        super.onPostExecute(result);
        if (!fragment.isAdded()) {
            return;
        }
        FileBrowserFragment.getStatusView(fragment).setText(R.string.empty_file_null);
        if (items != null) {
            FileBrowserFragment.getAdapter(fragment).clear();
            FileBrowserFragment.getAdapter(fragment).addAll(items);
            // On success the listed file is pushed on the directory stack, while a failure leaves
            // the stack untouched.
            FileBrowserFragment.getDirStack(fragment).push(currentFile);
            return;
        }
        switch (ntStatus) {
            case -1073741790:
            case -1073741715:
                // After a failed fallback, currentFile is the host root, so the credential prompt
                // is for that root.
                FileBrowserFragment.showAuthDialog(fragment, currentFile.getPath(), currentFile.getServer());
                FileBrowserFragment.getStatusView(fragment).setText(R.string.file_pending_auth);
                break;
            case -1073741477:
                // Confirm opens help through PathErrorHelpListener.
                new SweetAlertDialog(FileBrowserFragment.getHostContext(fragment), SweetAlertDialog.ERROR_TYPE).setTitleText(fragment.getString(R.string.server_connect_error)).setContentText(fragment.getString(R.string.server_not_granted)).setConfirmText(fragment.getString(R.string.help_how_to_set_share)).setConfirmClickListener(new PathErrorHelpListener(this)).show();
                break;
            default:
                SweetAlertDialog alertDialog = new SweetAlertDialog(FileBrowserFragment.getHostContext(fragment), SweetAlertDialog.ERROR_TYPE);
                alertDialog.setTitleText(fragment.getString(R.string.server_connect_error));
                // With ntStatus at -1 and no errorMessage, the dialog has a title but no content
                // text.
                if (ntStatus != -1) {
                    alertDialog.setContentText(fragment.getString(R.string.error_code, ntStatus));
                } else if (!TextUtils.isEmpty(errorMessage)) {
                    alertDialog.setContentText(fragment.getString(R.string.error_string, errorMessage));
                }
                alertDialog.show();
                break;
        }
    }
}
