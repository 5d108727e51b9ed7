/*
 * Completes a third-party login. On success, it saves the full JSON result under user and its
 * sessionToken string under sessionToken in preferences, then notifies the listener. On failure,
 * it logs the message and forwards the code and message.
 */
package unnamed;

import json.JsonData;

import android.content.Context;

import cloud.CloudClient;

import cn.bmob.v3.listener.OtherLoginListener;
import cn.bmob.v3.listener.XListener;

import util.LogUtil;
import g.PrefsHelper;

import org.json.JSONObject;

/**
 * 其他登录回调类
 */
public final class OtherLoginCallback extends
		XListener {

	private final Context context;
	private final OtherLoginListener listener;
	private final JSONObject userData;

	public OtherLoginCallback(CloudClient cloud, Context context, OtherLoginListener listener,
			JSONObject userData) {
		this.context = context;
		this.listener = listener;
		this.userData = userData;
	}

	@Override
	public final void onSuccess(JsonData result) {
		new PrefsHelper(context).putValue("user",
				result.toString());
		new PrefsHelper(context).putValue("sessionToken",
				result.asObject().get("sessionToken")
						.getAsString());
		// The listener receives the userData given to the constructor, not the server's response.
		listener.onSuccess(userData);
	}

	@Override
	public final void onFailure(int code, String msg) {
		LogUtil.info("onFailure：" + msg);
		listener.onFailure(code, msg);
	}
}
