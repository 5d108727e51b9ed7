/*
 * Runs QQ sign-in and passes the resulting auth data to AuthLogin. login first checks the stored
 * "AuthData" JSON in preferences; if it holds a "qq" entry, that entry is sent straight away,
 * otherwise the QQ SDK login is started and QqLoginListener reports back through the static
 * sendAuth and saveAuthData. The class also builds a request queue with a disk cache and an HTTP
 * stack.
 */
package login;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import auth.AuthLogin;

import cn.bmob.v3.listener.OtherLoginListener;

import com.tencent.tauth.Tencent;

import util.CommonUtils;
import g.PrefsHelper;

import request.FileSizer;

import network.DiskCache;
import network.HttpClientStack;
import network.HttpNetwork;
import network.HttpStack;
import network.UrlConnectionStack;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.QqLoginListener;

public class QqLogin {
	private String appId;
	private Tencent tencent;
	private Context context;
	private PrefsHelper prefs;
	private OtherLoginListener listener;

	/**
	 * Static accessors let the callback class reach private state.
	 */
	public static OtherLoginListener getListener(QqLogin t) {
		return t.listener;
	}

	public QqLogin() {
	}

	public QqLogin(Context context, String appId, OtherLoginListener listener) {
		this.context = context;
		this.appId = appId;
		prefs = new PrefsHelper(this.context);
		this.listener = listener;
	}

	public final void login() {
		String authData = prefs.getValue("AuthData", "");
		if (TextUtils.isEmpty(authData)) {
			startQqLogin();
		} else {
			try {
				JSONObject authObj = new JSONObject(authData);
				JSONObject qq = authObj.optJSONObject("qq");
				// Any other stored object, such as only "weibo", starts a fresh QQ login;
				// unparseable stored JSON is only printed and nothing else happens.
				if (qq != null)
					requestAuth(new JSONObject(authData));
				else
					startQqLogin();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public static FileSizer newRequestQueue(Context context, HttpStack stack) {
		File cacheDir = new File(context.getCacheDir(), "volley");

		String userAgent = "volley/0";

		PackageManager packageMgr = null;
		String packageName = null;
		PackageInfo packageInfo;
		try {
			packageName = context.getPackageName();
			packageMgr = context.getPackageManager();
			packageInfo = packageMgr.getPackageInfo(packageName, 0);
			// Only the pre-Gingerbread branch uses this user agent.
			userAgent = packageName + "/" + packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}

		// the stack passed in is always replaced by one chosen from the SDK level
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			stack = new UrlConnectionStack();
		} else {
			AndroidHttpClient client = AndroidHttpClient
					.newInstance(userAgent);
			stack = new HttpClientStack(client);
		}

		HttpNetwork network = new HttpNetwork(stack);

		FileSizer queue = new FileSizer(new DiskCache(cacheDir), network);
		queue.start();

		return queue;
	}

	public static void sendAuth(QqLogin t, JSONObject qqAuth)
			throws JSONException {
		t.requestAuth(qqAuth);

	}

	private void requestAuth(JSONObject qqAuth) throws JSONException {
		JSONObject authInfo = new JSONObject();
		JSONObject auth = new JSONObject();
		// Only the "qq" entry is sent; other keys in the input are dropped.
		auth.put("qq", qqAuth.optJSONObject("qq"));
		authInfo = auth;
		new AuthLogin().loginWithAuthData(context, authInfo, listener);
	}

	public static void saveAuthData(QqLogin t, JSONObject authData)
			throws JSONException {
		PrefsHelper prefs = new PrefsHelper(t.context);
		String oldAuthData = prefs.getValue("AuthData", "");
		JSONObject authDataObj = new JSONObject();
		JSONObject newAuthDataObj = new JSONObject();
		if (!TextUtils.isEmpty(oldAuthData)) {
			authDataObj = new JSONObject(oldAuthData);
			// A stored "weibo" entry is kept so saving QQ data does not erase it.
			if (authDataObj.has("weibo")) {
				newAuthDataObj.put("weibo", authDataObj.getJSONObject("weibo"));
			}
		}
		// Any previous "qq" value is replaced, not merged.
		newAuthDataObj.put("qq", authData);
		authData = newAuthDataObj;
		t.prefs.putValue("AuthData", authData.toString());
	}

	private void startQqLogin() {
		if (CommonUtils.isNetworkAvailable(context)) {
			tencent = Tencent.createInstance(appId, context.getApplicationContext());
			tencent.logout(context);
			// The context must be an Activity or this cast throws; logging out first makes the SDK
			// ask for sign-in again instead of reusing a session.
			tencent.login((Activity) context, "all", new QqLoginListener(this));
		} else {
			Toast.makeText(context, "无网络连接...", Toast.LENGTH_SHORT).show();
		}
	}

}
