/*
 * Browses the SMB shares of one ServerItem in a grid. onCreateView starts an async load of the
 * server's path. Tapping a directory pushes its SmbFile on pathStack and loads it, and back
 * presses pop the stack. Tapping a video opens it through an ACTION_VIEW intent on an HTTP URL
 * derived from the smb path, unless playing is not allowed, in which case a purchase dialog is
 * shown instead. MediaScannerService is started and bound in onCreate and unbound in onDestroy,
 * and scanner updates refresh adapter entries. Static accessors let the helper objects built with
 * this fragment read and set its private state.
 */
package com.mo.tokyoman.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.pedant.SweetAlert.LoginServerDialog;
import cn.pedant.SweetAlert.LoginServerDialog$OnSweetClickListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralrorix.reddotface.adapter.FileAdapter;
import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.util.FileUtil;
import com.mo.tokyoman.playfile.util.SMBFileItem;
import com.mo.tokyoman.playfile.util.ServerItem;
import com.mo.tokyoman.remote.UserUtil;
import com.mo.tokyoman.service.MediaScannerService;
import com.mo.tokyoman.service.MediaScannerService.IMediaScannerObserver;
import com.tordevia.oplayer.po.VideoMedia;
import com.obderia.MediaFile;

import java.util.ArrayList;
import java.util.LinkedList;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFilenameFilter;

import unnamed.FileBrowserConnection;
import unnamed.BuyBeerClickListener;
import unnamed.HiddenShareFilter;
import unnamed.SelectionModeCallback;
import unnamed.SmbServerLoadTask;
import unnamed.SmbDirectoryLoadTask;
import unnamed.SmbPathLoadTask;

public class FileBrowserFragment extends Fragment implements AdapterView.OnItemClickListener,
		LoginServerDialog$OnSweetClickListener, IMediaScannerObserver {

	public static final String TAG = FileBrowserFragment.class.getSimpleName();

	/**
	 * This is the argument key under which newInstance stores the ServerItem and onCreate reads it
	 * back.
	 */
	public static final String ARG_SERVER_ITEM = "SMBFileItem_Key";

	private final static String SMB_PREFIX = "smb://";

	/**
	 * The listener is cleared in onDetach, so onButtonPressed does nothing after detaching.
	 */
	private FileBrowserFragment$OnFragmentInteractionListener listener;

	public static FileBrowserFragment newInstance(ServerItem item) {
		FileBrowserFragment fragment = new FileBrowserFragment();
		Bundle args = new Bundle();
		// Fragment arguments are restored by the framework when the fragment is recreated, so the
		// server survives recreation.
		args.putParcelable(ARG_SERVER_ITEM, item);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 文件浏览GridView
	 */
	private GridView gridView;

	private TextView emptyView;

	/**
	 * 进度框
	 */
	private ProgressDialog progressDialog = null;

	private SelectionModeCallback selectionCallback;

	private FileAdapter adapter;

	private String rootTitle;

	private Context hostContext;

	private Activity hostActivity;

	private ServerItem serverItem;

	/**
	 * The same list instance is handed to FileAdapter in onCreate and indexed by onItemClick, so a
	 * grid position is an index into this list.
	 */
	private ArrayList<SMBFileItem> items = new ArrayList<SMBFileItem>();

	private SmbPathLoadTask pathTask = null;

	private LoginServerDialog loginDialog;

	private MediaScannerService scannerService;

	/**
	 * Directories entered by tapping are pushed at the head, and after a back press the new head
	 * is the one reloaded. The stack is also exposed through getDirStack.
	 */
	private LinkedList<SmbFile> pathStack = new LinkedList<>();

	/**
	 * The same instance is used for bindService in onCreate and unbindService in onDestroy;
	 * unbinding needs the object that was bound.
	 */
	private ServiceConnection serviceConnection = new FileBrowserConnection(this);

	private SmbFilenameFilter filenameFilter = new HiddenShareFilter(this);

	/**
	 * Only SCAN_STATUS_RUNNING is handled: it refreshes the matching entry in the adapter. Other
	 * codes, and a null media, are ignored.
	 */
	@Override
	public void update(int what, VideoMedia media) {
		switch (what) {
			case MediaScannerService.SCAN_STATUS_RUNNING:
				if (adapter != null && media != null) {
					adapter.update(media);
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments serverItem stays null, yet onCreateView calls serverItem.getPath(), so
		// create this fragment through newInstance.
		if (getArguments() != null) {
			serverItem = getArguments().getParcelable(ARG_SERVER_ITEM);
		}
		setHasOptionsMenu(true);
		hostContext = getActivity();
		hostActivity = getActivity();
		adapter = new FileAdapter(hostContext, items);
		((LanActivity) hostContext).registOnBackPressed(this);
		// Because the service is started as well as bound, it keeps running after onDestroy
		// unbinds it.
		hostContext.startService(MediaScannerService.createIntent(hostContext));
		hostContext.bindService(new Intent(hostActivity.getApplicationContext(),
				MediaScannerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_file_browser, container, false);
		progressDialog = new ProgressDialog(hostContext);
		progressDialog.setMessage("正在努力加载...");
		progressDialog.setCanceledOnTouchOutside(false);
		gridView = (GridView) view.findViewById(R.id.file_browser_grid);
		selectionCallback = new SelectionModeCallback(this, null);
		// In multiple-modal mode a long press starts an action mode that is driven by
		// selectionCallback.
		gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
		rootTitle = getString(R.string.title_lan);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		gridView.setMultiChoiceModeListener(selectionCallback);
		emptyView = (TextView) view.findViewById(R.id.empty_view);
		// The grid shows emptyView whenever the adapter is empty. The same view is exposed through
		// getStatusView.
		gridView.setEmptyView(emptyView);
		// An empty or null path starts no load (see loadPath).
		loadPath(serverItem.getPath());
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		hostActivity.setTitle(R.string.lan_server_name);
	}

	public void onBackPressed() {
		// Take a stack [B, A] with B at the head. A back press pops B and reloads A. The next
		// press pops A, the stack is empty, and the fragment is left instead of reloading the
		// server root.
		if (pathStack.isEmpty()) {
			getFragmentManager().popBackStack();
		} else {
			pathStack.pop();
			if (pathStack.isEmpty()) {
				getFragmentManager().popBackStack();
			} else {
				loadFiles(pathStack.getFirst());
			}
		}
	}

	public void onButtonPressed(Uri uri) {
		if (listener != null) {
			listener.onFragmentInteraction(uri);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onClick(LoginServerDialog dialog) {
		SmbServerLoadTask task = new SmbServerLoadTask(FileBrowserFragment.this);
		// execute runs on AsyncTask's serial executor, unlike the thread-pool loads in loadPath
		// and loadFiles.
		task.execute(dialog.getPath());
	}

	/**
	 * 选中全部
	 */
	public void selectedAll() {
		for (int i = 0; i < adapter.getCount(); i++) {
			gridView.setItemChecked(i, true);
		}
		// Each position is checked first, and then the count shown by the action mode is
		// refreshed.
		selectionCallback.updateSelectionCount();
	}

	/**
	 * 取消全选
	 */
	public void unSelectedAll() {
		gridView.clearChoices();
		// clearChoices alone does not redraw the cells that are already shown, so the adapter is
		// told to rebind them.
		adapter.notifyDataSetChanged();
		selectionCallback.updateSelectionCount();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.browser, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_paths) {
			startActivity(PathsManagerActivity.createIntent(hostContext));
		}
		// Falls through to super even after handling menu_paths.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SMBFileItem bean = items.get(position);
		// Files that are not videos are ignored.
		if (bean.isFile()) {
			String path = bean.getPath();
			if (MediaFile.isVideo(bean.getPath())) {
				if (!UserUtil.isPlayAllowed()) {
					new SweetAlertDialog(hostContext, SweetAlertDialog.WARNING_TYPE)
							.setTitleText(getString(R.string.not_allow_play_title))
							.setContentText(getString(R.string.not_allow_play_content))
							.setConfirmText(getString(R.string.buy))
							.setConfirmClickListener(new BuyBeerClickListener(this))
							.show();
					return;
				}
				// The view intent goes to whichever app handles this HTTP URL with the MIME type
				// taken from the file name.
				String fullUrl = FileUtil.smb2httpReqPath(path);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(fullUrl), MediaFile.getMimeType(bean.getPath()));
				startActivity(intent);
			}
		} else {
			// The push happens before the load, so the stack head always names the directory being
			// shown.
			pathStack.push(bean.getSmbFile());
			loadFiles(bean.getSmbFile());
		}
	}

	/**
	 * These static accessors and setScannerService give objects built with this fragment access to
	 * its private fields.
	 */
	public static Activity getHostActivity(FileBrowserFragment fragment) {
		return fragment.hostActivity;
	}

	public static Context getHostContext(FileBrowserFragment fragment) {
		return fragment.hostContext;
	}

	public static ServerItem getCurrentServer(FileBrowserFragment fragment) {
		return fragment.serverItem;
	}

	public static FileAdapter getAdapter(FileBrowserFragment fragment) {
		return fragment.adapter;
	}

	public static MediaScannerService getScannerService(FileBrowserFragment fragment) {
		return fragment.scannerService;
	}

	public static LoginServerDialog getLoginDialog(FileBrowserFragment fragment) {
		return fragment.loginDialog;
	}

	public static SmbFilenameFilter getFilenameFilter(FileBrowserFragment fragment) {
		return fragment.filenameFilter;
	}

	public static LoginServerDialog showAuthDialog(FileBrowserFragment fragment, String path, String server) {
		return fragment.createLoginDialog(path, server);
	}

	public static LinkedList getDirStack(FileBrowserFragment fragment) {
		return fragment.pathStack;
	}

	public static TextView getStatusView(FileBrowserFragment fragment) {
		return fragment.emptyView;
	}

	public static GridView getFileListView(FileBrowserFragment fragment) {
		return fragment.gridView;
	}

	public static MediaScannerService setScannerService(FileBrowserFragment fragment, MediaScannerService mediaScannerService) {
		fragment.scannerService = mediaScannerService;
		// The setter returns its argument.
		return mediaScannerService;
	}

	private void loadPath(String path) {
		if (!TextUtils.isEmpty(path)) {
			// THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of
			// queueing behind them.
			new SmbPathLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
		}
	}

	private void loadFiles(SmbFile folder) {
		if (folder != null) {
			new SmbDirectoryLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, folder);
		}
	}

	private LoginServerDialog createLoginDialog(String path, String server) {
		// Shown only while resumed; otherwise this returns null and loginDialog keeps its earlier
		// value, which SmbServerLoadTask later reads.
		if (isResumed()) {
			loginDialog = new LoginServerDialog(hostContext, LoginServerDialog.NORMAL_TYPE, path, server);
			loginDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
			loginDialog.setContentText(getString(R.string.login_server_content));
			loginDialog.show();
			// The confirm listener is this fragment, so confirming runs onClick with the dialog's
			// path.
			loginDialog.setConfirmClickListener(this);
			return loginDialog;
		}
		return null;
	}

	@Override
	public void onDestroy() {
		// Unbinding happens before super.onDestroy, using the same connection that onCreate bound.
		hostActivity.unbindService(serviceConnection);
		super.onDestroy();
	}
}
