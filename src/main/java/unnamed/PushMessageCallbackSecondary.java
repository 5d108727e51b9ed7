/*
 * Passes push outcomes on to an optional PushListener. When the listener is null, a success is
 * silently dropped.
 */
package unnamed;

import json.JsonData;

import android.util.Log;

import cloud.CloudClient;

import cn.bmob.v3.listener.PushListener;
import cn.bmob.v3.listener.XListener;

/**
 * 推送消息回调类
 */
public final class PushMessageCallbackSecondary extends
		XListener {

	private final PushListener listener;

	public PushMessageCallbackSecondary(CloudClient cloud, PushListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onSuccess(JsonData result) {
		if (listener != null) {
			listener.onSuccess();
		}

	}

	@Override
	public final void onFailure(int code, String msg) {
		if (listener != null) {
			listener.onFailure(code, msg);
		} else {
			// When no listener exists, the failure message goes to the Android error log under the
			// BmobPush tag instead.
			Log.e("BmobPush", "Push Message Error: " + msg);
		}
	}
}
