/*
 * Drives the file list's multi-select action mode. It inflates the menu and a custom bar showing
 * the checked count, and titles the select-all item by whether every row is checked. Scan sends
 * the checked items to the media scanner and records their paths unless the first one is already
 * stored; select toggles between selecting and clearing all rows. Ending the mode clears the
 * list's choices and takes the adapter out of action mode.
 */
package unnamed;

import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.util.SMBFileItem;
import com.mo.tokyoman.service.MediaScannerService;
import com.mo.tokyoman.ui.FileBrowserFragment;
import com.tordevia.oplayer.OPreference;
import com.tordevia.oplayer.OPreference.FirsWhat;
import com.tordevia.oplayer.util.ToastUtils;
import com.obderia.provider.ProviderUtil;

import java.util.ArrayList;

import jcifs.smb.SmbFile;

public class SelectionModeCallback implements AbsListView.MultiChoiceModeListener {
    private TextView countText;
    private TextView selectAllText;
    /**
     * Custom bar view, inflated once on the first action mode and reused afterwards; countText and
     * selectAllText point into it.
     */
    private View selectView;
    final FileBrowserFragment fragment;

    private SelectionModeCallback(FileBrowserFragment fb) {
        fragment = fb;
    }

    /**
     * The connection argument is not stored; only the fragment is kept.
     */
    public SelectionModeCallback(FileBrowserFragment fb, FileBrowserConnection connection) {
        this(fb);
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        updateSelectionCount();
        // Invalidating makes onPrepareActionMode run again, which retitles the select-all item for
        // the new count.
        mode.invalidate();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.file_multi_select_menu, menu);
        if (this.selectView == null) {
            this.selectView = LayoutInflater.from(FileBrowserFragment.getHostContext(fragment)).inflate(R.layout.list_multi_select_actionbar, null);
            this.countText = (TextView) this.selectView.findViewById(R.id.selected_conv_count);
            this.selectAllText = (TextView) this.selectView.findViewById(R.id.title);
        }
        mode.setCustomView(this.selectView);
        this.selectAllText.setText(R.string.select_item);
        FileBrowserFragment.getAdapter(fragment).setActionMode(true);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        MenuItem selectAll = menu.findItem(R.id.action_slelect);
        // When every row is checked, for example 5 of 5, the item offers deselect all; with 4 of 5
        // it offers select all.
        if (FileBrowserFragment.getFileListView(fragment).getCheckedItemCount() == FileBrowserFragment.getAdapter(fragment).getCount()) {
            selectAll.setTitle(R.string.action_deselect_all);
        } else {
            selectAll.setTitle(R.string.action_select_all);
        }
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean ret = false;
        // When the fragment is detached, no action runs and false is returned, so the click is not
        // consumed.
        if (fragment.isAdded()) {
            int id = item.getItemId();
            switch (id) {
                case R.id.action_scan:
                    // The explanatory dialog appears only once; the preference is then cleared, so
                    // later scans skip it.
                    if (OPreference.isFirstWhat(FirsWhat.PREF_KEY_FIRST_SCAN)) {
                        new SweetAlertDialog(FileBrowserFragment.getHostContext(fragment), SweetAlertDialog.SUCCESS_TYPE).setTitleText(fragment.getString(R.string.scan_first_title)).setContentText(fragment.getString(R.string.scan_first_content)).show();
                        OPreference.setFirstWhat(FirsWhat.PREF_KEY_FIRST_SCAN, false);
                    }
                    SparseBooleanArray checkedItems = FileBrowserFragment.getFileListView(fragment).getCheckedItemPositions();
                    ArrayList<SMBFileItem> selectedItems = new ArrayList();
                    for (int i = 0; i < checkedItems.size(); i++) {
                        // unchecked positions stay in the array with a false value
                        if (checkedItems.valueAt(i)) {
                            selectedItems.add(FileBrowserFragment.getAdapter(fragment).getItem(checkedItems.keyAt(i)));
                        }
                    }
                    // The scan command is sent for every selection, including one whose paths are
                    // already stored.
                    MediaScannerService.scanSmbFileItemsCmd(FileBrowserFragment.getHostContext(fragment), selectedItems);
                    // Only the first selected path is checked against stored paths; if it is
                    // stored, nothing from the selection is inserted, and an empty selection
                    // inserts nothing.
                    if (!selectedItems.isEmpty() && ProviderUtil.isPathContained(FileBrowserFragment.getHostContext(fragment), selectedItems.get(0).getPath())) {
                        ToastUtils.showToast(R.string.some_paths_in_already);
                    } else {
                        for (SMBFileItem fileItem : selectedItems) {
                            String server;
                            SmbFile file = fileItem.getSmbFile();
                            // An item with no SmbFile is stored under the server name "test".
                            if (file != null) {
                                server = file.getServer();
                            } else {
                                server = "test";
                            }
                            ProviderUtil.insertPath(FileBrowserFragment.getHostContext(fragment), server, fileItem.getPath());
                        }
                    }
                    // Finishing the mode leads to onDestroyActionMode, which clears the checks.
                    mode.finish();
                    break;
                case R.id.action_slelect:
                    // Same full-selection test as onPrepareActionMode, so the action matches the
                    // title shown.
                    if (FileBrowserFragment.getFileListView(fragment).getCheckedItemCount() == FileBrowserFragment.getAdapter(fragment).getCount()) {
                        fragment.unSelectedAll();
                        break;
                    } else {
                        fragment.selectedAll();
                        break;
                    }
            }
            ret = true;
        }
        return ret;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        FileBrowserFragment.getFileListView(fragment).clearChoices();
        FileBrowserFragment.getAdapter(fragment).setActionMode(false);
    }

    /**
     * Needs countText, so it only works after onCreateActionMode has inflated the bar.
     */
    public void updateSelectionCount() {
        this.countText.setText(Integer.toString(FileBrowserFragment.getFileListView(fragment).getCheckedItemCount()));
    }
}
