/*
 * Runs the contextual multi-select mode of the server grid. Creating the mode inflates the menu
 * and a custom action bar view, which is reused across modes. Each check change updates the count
 * and invalidates the mode, so the select-all item's title is recomputed. Delete removes the
 * checked servers from the provider by name and reloads the adapter from the provider. Leaving the
 * mode clears the grid's choices and turns off the adapter's action mode.
 */
package unnamed;

import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.ServerManagerFragment;
import com.tordevia.oplayer.util.ToastUtils;
import com.obderia.provider.ProviderUtil;

public class ServerMultiChoiceListener implements AbsListView.MultiChoiceModeListener  {
  private TextView countView;
  private TextView selectAllView;
  private View actionView;
  final ServerManagerFragment fragment;

  private ServerMultiChoiceListener(ServerManagerFragment serverManagerFragment) {
    fragment = serverManagerFragment;
  }

  /**
   * The handler argument is not stored; only the fragment is kept.
   */
  public ServerMultiChoiceListener(ServerManagerFragment serverManagerFragment, ServerHandler handler) {
    this(serverManagerFragment);
  }

  @Override
  public void onItemCheckedStateChanged(ActionMode actionMode, int position, long id, boolean checked) {
    updateCount();
    // invalidate makes onPrepareActionMode run again, so the select-all title follows the new
    // count.
    actionMode.invalidate();
  }

  @Override
  public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
    MenuInflater inflater = actionMode.getMenuInflater();
    inflater.inflate(R.menu.server_multi_select_menu, menu);
    // The action bar view and its text views are inflated once and reused by later action modes.
    if(actionView == null){
      actionView = LayoutInflater.from(ServerManagerFragment.getHostActivity(fragment)).inflate(R.layout.list_multi_select_actionbar, null);
      countView = ((TextView)actionView.findViewById(R.id.selected_conv_count));
      selectAllView = ((TextView)actionView.findViewById(R.id.title));
    }
    actionMode.setCustomView(actionView);
    selectAllView.setText(R.string.select_item);
    fragment.serverAdapter.setActionMode(true);
    return true;
  }

  @Override
  public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
    MenuItem menuItem = menu.findItem(R.id.action_slelect);
    // When every item is checked, for example 4 of 4, the item offers deselect all; otherwise
    // select all.
    if(fragment.serverGrid.getCheckedItemCount() == fragment.serverAdapter.getCount()){
      menuItem.setTitle(R.string.action_deselect_all);
    }else {
      menuItem.setTitle(R.string.action_select_all);
    }
    return true;
  }

  @Override
  public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
    switch(menuItem.getItemId()){
      case R.id.action_delete:
        SparseBooleanArray checkedItemPosition = fragment.serverGrid.getCheckedItemPositions();
        for(int i=0; i< checkedItemPosition.size();i++){
          // unchecked positions stay in the array with a false value
          if (!checkedItemPosition.valueAt(i)) continue;
          int p = checkedItemPosition.keyAt(i);
          // Names are read from the adapter before it is reloaded, so positions still refer to the
          // data the user checked.
          String name = fragment.serverAdapter.getItem(p).getName();
          ProviderUtil.deleteServer(ServerManagerFragment.getHostActivity(fragment), name);
        }
        // The list is reloaded from the provider rather than edited in place, so the grid matches
        // what remains stored.
        fragment.servers=ProviderUtil.getServers(ServerManagerFragment.getHostActivity(fragment));
        fragment.serverAdapter.changeData(fragment.servers);
        ToastUtils.showLongToast(ServerManagerFragment.getHostActivity(fragment),R.string.server_delete_toast);
        // Finishing the mode calls onDestroyActionMode, which clears the checked positions.
        actionMode.finish();
        break;
      case R.id.action_slelect:
        // The same all-checked test as onPrepareActionMode decides whether this click selects or
        // deselects everything.
        if(fragment.serverGrid.getCheckedItemCount() == fragment.serverAdapter.getCount()){
          fragment.unSelectedAll();
        }else{
          fragment.selectedAll();
        }
        break;
    }
    return true;
  }

  @Override
  public void onDestroyActionMode(ActionMode actionMode) {
    fragment.serverGrid.clearChoices();
    fragment.serverAdapter.setActionMode(false);
  }

  /**
   * Needs countView, which is only set in onCreateActionMode, so it must not run before an action
   * mode has been created.
   */
  public void updateCount()
  {
    countView.setText(Integer.toString(fragment.serverGrid.getCheckedItemCount()));
  }
}
