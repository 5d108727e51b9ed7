/*
 * Shows the saved file servers from ProviderUtil in a grid, opens a FileBrowserFragment for a
 * tapped server, and searches the local network for servers. A search starts at most once, from
 * onCreateView when the Wi-Fi check passes, through SearchServerTask. probeNames then walks the
 * addresses that share the device's prefix and starts one IpScanThread per address, with
 * runningProbes counting the threads still alive. A Wi-Fi state receiver lives from onCreate to
 * onDestroy. Handlers, tasks and threads in other classes reach this fragment's state through the
 * static accessors, and fields set in onCreate or onCreateView stay null until those methods have
 * run.
 */
package com.mo.tokyoman.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.pedant.SweetAlert.AddServerDialog;

import com.ralrorix.reddotface.adapter.ServerAdapter;
import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.util.ServerItem;
import com.mo.tokyoman.ui.base.UiUtil;
import com.tordevia.oplayer.exception.Logger;
import com.obderia.provider.ProviderUtil;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ServerHandler;
import unnamed.WifiStateReceiver;
import unnamed.IpScanThread;
import unnamed.ServerConnectTask;
import unnamed.ServerMultiChoiceListener;
import unnamed.WifiCheckTask;
import unnamed.SearchServerTask;

public class ServerManagerFragment extends Fragment implements AdapterView.OnItemClickListener, AddServerDialog.OnSweetClickListener {
    private final String TAG = "ServerManagerFragment";
    private Activity activity;
    public GridView serverGrid;
    public ServerAdapter serverAdapter;
    public ArrayList<ServerItem> servers;
    private ProgressDialog progressDialog = null;
    private FileBrowserFragment fileBrowser;
    private TextView emptyView;
    private ServerMultiChoiceListener multiChoiceListener;
    private WifiManager wifiManager;


    private static final String SMB_PREFIX = "smb://";
    /**
     * The wait in probeServer loops while the count is above this value. With 20 probes running it
     * still passes and the increment makes 21, so a single caller keeps at most 21 probe threads
     * alive at once.
     */
    private static final int MAX_CONCURRENT_PROBES = 20;
    private static final int INITIAL_COUNT = 0;
    /**
     * Shared between the launching thread and the probe threads, hence atomic: it is raised in
     * probeServer before each thread starts and lowered by onScanThreadFinished when that thread
     * ends.
     */
    private final AtomicInteger runningProbes = new AtomicInteger(INITIAL_COUNT);
    private Handler handler = new ServerHandler(this);
    private AddServerDialog addServerDialog;

    private boolean skipWifiSearch = true;
    private BroadcastReceiver wifiStateReceiver = new WifiStateReceiver(this);

    /**
     * Marks every grid position as checked, then refreshes the selection count.
     * multiChoiceListener is set only in onCreateView, so this needs the view to exist.
     */
    public void selectedAll() {
        for (int i = 0; i < serverAdapter.getCount(); i++)
            serverGrid.setItemChecked(i, true);
        multiChoiceListener.updateCount();
    }

    /**
     * unSelectedAll.
     */
    public void unSelectedAll() {
        serverGrid.clearChoices();
        serverAdapter.notifyDataSetChanged();
        multiChoiceListener.updateCount();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // Kept for the accessors, for the receiver registration and for onDestroy; it stays null
        // until onCreate runs.
        activity = this.getActivity();

        servers = ProviderUtil.getServers(activity);
        serverAdapter = new ServerAdapter(activity, servers);
        // Registered here and unregistered in onDestroy, so the receiver lasts as long as the
        // fragment itself and not just its view.
        activity.registerReceiver(wifiStateReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setTitle(R.string.servers);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.server_layout, container, false);

        serverGrid = (GridView) view.findViewById(R.id.gv_server);
        serverGrid.setOnItemClickListener(this);
        serverGrid.setAdapter(serverAdapter);
        serverGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        multiChoiceListener = new ServerMultiChoiceListener(this, null);
        serverGrid.setMultiChoiceModeListener(multiChoiceListener);

        emptyView = (TextView) view.findViewById(R.id.tv_empty);
        serverGrid.setEmptyView(emptyView);

        // Without Wi-Fi no search starts, and the empty view shows the no_wifi text instead.
        if (UiUtil.checkAndAlertWiFi(activity))
            startScan();
        else
            emptyView.setText(Html.fromHtml(getString(R.string.no_wifi)));


        return view;
    }

    /**
     * Private and never reset in this class, so coming back to this fragment, which runs
     * onCreateView again, does not start a second SearchServerTask.
     */
    private boolean scanStarted = false;

    private void startScan() {
        if (!scanStarted) {
            scanStarted = true;
            new SearchServerTask(this).execute();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private AddServerDialog showAddServerDialog() {
        // getString needs the fragment attached to its activity, so a detached fragment shows
        // nothing and returns null.
        if (!this.isAdded())
            return null;
        addServerDialog = new AddServerDialog(activity);
        addServerDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        addServerDialog.setTitleText(null);
        addServerDialog.setContentText(getString(R.string.enter_host));
        addServerDialog.show();
        addServerDialog.setConfirmClickListener(this);
        return addServerDialog;
    }


    private void showFragment(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.container_server, fragment);
        // Added to the back stack so that Back returns from the file browser to this grid.
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The browser is also kept in fileBrowser, where the accessors can reach it.
        fileBrowser = FileBrowserFragment.newInstance(serverAdapter.getItem(position));
        showFragment(fileBrowser);
    }

    @Override
    public void onClick(AddServerDialog addServerDialog) {
        new ServerConnectTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {


            case R.id.menu_scan:
                // THREAD_POOL_EXECUTOR lets this task run in parallel instead of waiting behind
                // other AsyncTasks on the default serial executor.
                new WifiCheckTask(this, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                break;
            case R.id.menu_add_manual:
                showAddServerDialog();
                break;
            case R.id.help:
                UiUtil.helpMe(activity);
                break;


            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private void probeNames(String ip, AtomicBoolean cancelSearch) {
        try {
            String prefix = ip.substring(0, ip.lastIndexOf(".") + 1);
            // cancelSearch is checked before each address, so cancelling stops new probes while
            // the ones already started run to their end.
            for (int i = 1; i <= 250 && !cancelSearch.get(); i++) {
                String curProbe = prefix + i;
                if (ip.equals(curProbe))
                    continue;
                probeServer(curProbe);
            }
            // the result is shown once the last probes are done
            while (runningProbes.get() > 0 && !cancelSearch.get())
                Thread.sleep(2);

        } catch (Exception e) {
            // Any exception, including an interrupted sleep, ends the search quietly, and the
            // stack trace is printed only when logging is on.
            if (Logger.getIsLog()) {
                e.printStackTrace();
            }
        }
    }

    private void probeServer(String server) {
        try {
            // wait until a probe slot is free
            while (runningProbes.get() > MAX_CONCURRENT_PROBES) {
                // An interrupted caller gives up on this address without touching the counter.
                if (Thread.currentThread().isInterrupted())
                    return;
                Thread.sleep(2);
            }
            // Counted before the thread starts, so the thread's own decrement can never come first
            // and the count cannot drop below the number still running.
            runningProbes.incrementAndGet();
            launchProbeThread(server);
        } catch (Exception e) {
            if (Logger.getIsLog()) {
                e.printStackTrace();
            }
        }
    }

    private void launchProbeThread(final String server) {
        new IpScanThread(this, server).start();
    }


    /**
     * Accessors for the classes elsewhere that drive this screen; each setter returns the value it
     * stores.
     */
    public static Activity getHostActivity(ServerManagerFragment fragment) {
        return fragment.activity;
    }

    public static Context getAppContext(ServerManagerFragment fragment) {
        return fragment.activity.getApplicationContext();
    }

    public static Handler getHandler(ServerManagerFragment fragment) {
        return fragment.handler;
    }

    public static AddServerDialog getConnectDialog(ServerManagerFragment fragment) {
        return fragment.addServerDialog;
    }

    public static TextView getStatusView(ServerManagerFragment fragment) {
        return fragment.emptyView;
    }

    public static ProgressDialog getProgressDialog(ServerManagerFragment fragment) {
        return fragment.progressDialog;
    }

    public static ProgressDialog setProgressDialog(ServerManagerFragment fragment, ProgressDialog progressDialog) {
        fragment.progressDialog = progressDialog;
        return progressDialog;
    }

    public static WifiManager getWifiManager(ServerManagerFragment fragment) {
        return fragment.wifiManager;
    }

    public static WifiManager setWifiManager(ServerManagerFragment fragment, WifiManager wifiManager) {
        fragment.wifiManager = wifiManager;
        return wifiManager;
    }

    public static FileBrowserFragment getBrowserFragment(ServerManagerFragment fragment) {
        return fragment.fileBrowser;
    }

    public static FileBrowserFragment setBrowserFragment(ServerManagerFragment fragment, FileBrowserFragment fileBrowser) {
        fragment.fileBrowser = fileBrowser;
        return fileBrowser;
    }

    public static void showFragment(ServerManagerFragment fragment, Fragment shown) {
        fragment.showFragment(shown);
    }

    /**
     * Runs the whole probe loop and the wait that follows on the calling thread, sleeping until
     * the probes finish, so it must not be called on the main thread.
     */
    public static void scanNetwork(ServerManagerFragment fragment, String ip, AtomicBoolean cancelSearch) {
        fragment.probeNames(ip, cancelSearch);
    }

    /**
     * Each probe thread calls this once when it ends, freeing its slot.
     */
    public static void onScanThreadFinished(ServerManagerFragment fragment) {
        fragment.runningProbes.decrementAndGet();
    }

    /**
     * True until the first Wi-Fi broadcast: the sticky broadcast that comes on registering is
     * skipped, since onCreateView starts a search already.
     */
    public static boolean isSkipWifiSearch(ServerManagerFragment fragment) {
        return fragment.skipWifiSearch;
    }

    public static void setSkipWifiSearch(ServerManagerFragment fragment, boolean skip) {
        fragment.skipWifiSearch = skip;
    }

    @Override
    public void onDestroy() {
        activity.unregisterReceiver(wifiStateReceiver);
        // The progress dialog is closed only while it is still showing and the activity is not
        // finishing, and its cancel listener is cleared first.
        if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.setOnCancelListener(null);
            progressDialog.dismiss();
        }
        super.onDestroy();
    }


}
