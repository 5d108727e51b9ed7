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

import com.mo.tokyoman.ui.ServerManagerFragment;
import com.tordevia.oplayer.util.ToastUtils;
import com.obderia.provider.ProviderUtil;

/**
 * Drives the list's multi-select action mode: a custom bar shows the checked count, one menu item
 * toggles select all, another deletes.
 */
public class ServerMultiChoiceListener implements AbsListView.MultiChoiceModeListener  {
  private TextView countView;
  private TextView selectAllView;
  private View actionView;
  final ServerManagerFragment fragment;

  private ServerMultiChoiceListener(ServerManagerFragment serverManagerFragment) {
    fragment = serverManagerFragment;
  }

  public ServerMultiChoiceListener(ServerManagerFragment serverManagerFragment, ServerHandler handler) {
    this(serverManagerFragment);
  }

  @Override
  public void onItemCheckedStateChanged(ActionMode actionMode, int i, long l, boolean b) {
    updateCount();
    // Invalidating reruns onPrepareActionMode so the select-all title matches the new count.
    actionMode.invalidate();
  }

  @Override
  public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
    MenuInflater inflater = actionMode.getMenuInflater();
    inflater.inflate(2131689477, menu);
    // Inflated once and reused for later action modes, so countView and selectAllView stay set.
    if(actionView == null){
      actionView = LayoutInflater.from(ServerManagerFragment.getHostActivity(fragment)).inflate(2130903101, null);
      countView = ((TextView)actionView.findViewById(2131624114));
      selectAllView = ((TextView)actionView.findViewById(2131623989));
    }
    actionMode.setCustomView(actionView);
    selectAllView.setText(2131296378);
    fragment.adapter.setActionMode(true);
    return true;
  }

  @Override
  public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
    MenuItem menuItem = menu.findItem(2131624183);
    // When every row is checked the item offers to unselect; otherwise it offers select all.
    if(fragment.listView.getCheckedItemCount() == fragment.adapter.getCount()){
      menuItem.setTitle(2131296380);
    }else {
      menuItem.setTitle(2131296379);
    }
    return true;
  }

  @Override
  public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
    switch(menuItem.getItemId()){
      case 2131624187:
        // Deletes by server name read from the current adapter, then reloads servers from the
        // provider before finishing the mode.
        SparseBooleanArray checkedItemPosition = fragment.listView.getCheckedItemPositions();
        for(int i=0; i< checkedItemPosition.size();i++){
          // unchecked positions stay in the array with a false value
          if (!checkedItemPosition.valueAt(i)) continue;
          int p = checkedItemPosition.keyAt(i);
          String name = fragment.adapter.getItem(p).getName();
          ProviderUtil.deleteServer(ServerManagerFragment.getHostActivity(fragment), name);
        }
        fragment.servers=ProviderUtil.getServers(ServerManagerFragment.getHostActivity(fragment));
        fragment.adapter.chanageData(fragment.servers);
        ToastUtils.showLongToast(ServerManagerFragment.getHostActivity(fragment),2131296429);
        actionMode.finish();
        break;
      case 2131624183:
        if(fragment.listView.getCheckedItemCount() == fragment.adapter.getCount()){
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
    // Clears checks so the next action mode starts empty, and returns the adapter to normal mode.
    fragment.listView.clearChoices();
    fragment.adapter.setActionMode(false);
  }

  /**
   * Requires onCreateActionMode to have run, since countView is set there.
   */
  public void updateCount()
  {
    countView.setText(Integer.toString(fragment.listView.getCheckedItemCount()));
  }
}
