/*
 * Name filter for SMB listings that accepts every entry except one named exactly IPC$; the
 * comparison is case-sensitive, and the stored fragment is never consulted.
 */
package unnamed;

import com.mo.tokyoman.ui.FileBrowserFragment;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFilenameFilter;

public class HiddenShareFilter implements SmbFilenameFilter {
    final FileBrowserFragment fragment;

    public HiddenShareFilter(FileBrowserFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // Skips the IPC$ administrative share
    @Override
    public boolean accept(SmbFile dir, String name) {
        return !name.equals("IPC$");
    }
}
