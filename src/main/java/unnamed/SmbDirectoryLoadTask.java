/*
 * Lists one SMB directory in the background and shows the result in the fragment. loadFiles lists
 * with the fragment's filter. On an authentication error it retries once with the credentials
 * stored for the server, and it puts directories before files. showResult either fills the adapter
 * and sets the title to the directory path, or shows an auth prompt or an error dialog chosen by
 * ntStatus and then pops the directory stack.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.util.SMBFileItem;
import com.mo.tokyoman.ui.FileBrowserFragment;
import com.tordevia.oplayer.exception.Logger;
import com.obderia.provider.ProviderUtil;

import java.net.MalformedURLException;
import java.util.ArrayList;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public class SmbDirectoryLoadTask extends AsyncTask {
    /**
     * Left null on every early failure return; showResult treats non-null as success, even when
     * the list is empty.
     */
    ArrayList<SMBFileItem> items;
    private String errorMessage;
    /**
     * -1 means no SMB status was captured; any other value is the NT status of a failing call and
     * selects the dialog in showResult.
     */
    private int ntStatus;
    /**
     * Replaced by an authenticated SmbFile when the stored-credential retry runs, so the title and
     * the auth prompt use the last one tried.
     */
    private SmbFile currentDir;
    final FileBrowserFragment fragment;

    public SmbDirectoryLoadTask(FileBrowserFragment fileBrowserFragment) {
        super();
        ntStatus = -1;
        fragment = fileBrowserFragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadFiles((SmbFile) params[0]);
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

    protected Void loadFiles(SmbFile... params) {
        String path;
        currentDir = params[0];
        SmbFile[] smb = null;
        ArrayList<SmbFile> files = new ArrayList();
        ArrayList<SmbFile> filesWeb = new ArrayList();
        try {
            smb = currentDir.listFiles(FileBrowserFragment.getFilenameFilter(fragment));
        } catch (SmbAuthException e) {
            if (Logger.getIsLog()) {
                Logger.d(" =====SmbException->SmbAuthException======Code:" + e.getNtStatus());
                e.printStackTrace();
            }
            ntStatus = e.getNtStatus();
            path = currentDir.getPath();
            // retry with the credentials stored for this server
            String[] fsInfo = ProviderUtil.getAuthentication(FileBrowserFragment.getHostContext(fragment), currentDir.getServer());
            // With no stored credentials, the status from the first failure stays and decides
            // showResult's branch.
            if (fsInfo == null) {
                return null;
            }
            // The stored array is read as user at index 0 and password at index 1; the domain is
            // passed as null.
            NtlmPasswordAuthentication auth = new NtlmPasswordAuthentication(null, fsInfo[0], fsInfo[1]);
            try {
                currentDir = new SmbFile(path, auth);
                smb = currentDir.listFiles(FileBrowserFragment.getFilenameFilter(fragment));
            } catch (SmbException e2) {
                if (Logger.getIsLog()) {
                    e2.printStackTrace();
                }
                ntStatus = e2.getNtStatus();
                return null;
            } catch (MalformedURLException e3) {
                if (Logger.getIsLog()) {
                    e3.printStackTrace();
                }
                errorMessage = e3.getMessage();
                return null;
            }
        } catch (SmbException e4) {
            Logger.d(" =====SmbException======Code:" + e4.getNtStatus());
            if (Logger.getIsLog()) {
                e4.printStackTrace();
            }
            ntStatus = e4.getNtStatus();
            return null;
        }
        // When smb is null, items stays null and showResult takes its error path.
        if (smb != null) {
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
                // Directories keep their listing order and come first, followed by the rest; for
                // example [a.mkv, Films, b.srt] becomes [Films, a.mkv, b.srt].
                files.addAll(filesWeb);
                items = new ArrayList();
                for (SmbFile file : files) {
                    String path2 = file.getPath();
                    Logger.d("FileBrowserFragment", "fileName: " + file.getName() + " " + path2 + " isFile: " + file.isFile());
                    items.add(new SMBFileItem(file));
                }
            } catch (SmbAuthException e5) {
                // An error in either loop stops the building. One in the first loop leaves items
                // null and sends showResult to its error branch, while a plain SmbException leaves
                // ntStatus as it was.
                ntStatus = e5.getNtStatus();
            } catch (SmbException e6) {
                if (Logger.getIsLog()) {
                    e6.printStackTrace();
                }
            }
        }
        return null;
    }

    protected void showResult(Void result) {
        super.onPostExecute(result);
        if (fragment.isAdded()) {
            FileBrowserFragment.getStatusView(fragment).setText(R.string.empty_file_null);
            if (items != null) {
                FileBrowserFragment.getAdapter(fragment).clear();
                FileBrowserFragment.getAdapter(fragment).addAll(items);
                FileBrowserFragment.getHostActivity(fragment).setTitle(currentDir.getPath());
                return;
            }
            switch (ntStatus) {
                // Both statuses share one branch: the credential dialog opens for the current path
                // and server, and the status line shows pending authentication.
                case -1073741790:
                case -1073741715:
                    FileBrowserFragment.showAuthDialog(fragment, currentDir.getPath(), currentDir.getServer());
                    FileBrowserFragment.getStatusView(fragment).setText(R.string.file_pending_auth);
                    break;
                // For this status the dialog's confirm button opens help through
                // AuthErrorHelpListener.
                case -1073741477:
                    new SweetAlertDialog(FileBrowserFragment.getHostContext(fragment), SweetAlertDialog.ERROR_TYPE).setTitleText(fragment.getString(R.string.server_connect_error)).setContentText(fragment.getString(R.string.server_not_granted)).setConfirmText(fragment.getString(R.string.help_how_to_set_share)).setConfirmClickListener(new AuthErrorHelpListener(this)).show();
                    break;
                default:
                    StringBuilder messageStr = new StringBuilder().append(fragment.getString(R.string.read_failed_hint));
                    // ntStatus takes precedence over errorMessage; with neither, only the
                    // read-failed hint is shown.
                    if (ntStatus != -1) {
                        messageStr.append("\n").append(fragment.getString(R.string.error_code, ntStatus));
                    } else if (!TextUtils.isEmpty(errorMessage)) {
                        messageStr.append("\n").append(fragment.getString(R.string.error_string, errorMessage));
                    }
                    new SweetAlertDialog(FileBrowserFragment.getHostContext(fragment), SweetAlertDialog.ERROR_TYPE).setTitleText(fragment.getString(R.string.read_failed)).setContentText(messageStr.toString()).show();
                    FileBrowserFragment.getStatusView(fragment).setText(R.string.file_read_failed);
                    break;
            }
            // Whichever branch was taken, a failure pops the top entry of the fragment's directory
            // stack once.
            FileBrowserFragment.getDirStack(fragment).pop();
        }
    }
}
