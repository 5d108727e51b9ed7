/*
 * Adapts an XListener to a ResetPasswordListener. On success the JSON result is dropped and
 * onSuccess gets no arguments; on failure the code and message pass through unchanged.
 */
package unnamed;

import json.JsonData;

import cloud.CloudClient;

import cn.bmob.v3.listener.ResetPasswordListener;
import cn.bmob.v3.listener.XListener;

/**
 * 重置密码回调类
 */
public final class CloudResetPasswordCallback extends
		XListener {

	private final ResetPasswordListener listener;

	public CloudResetPasswordCallback(CloudClient cloud, ResetPasswordListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onSuccess(JsonData result) {
		listener.onSuccess();
	}

	@Override
	public final void onFailure(int code, String msg) {
		listener.onFailure(code, msg);
	}
}
