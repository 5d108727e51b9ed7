/*
 * Adapts an XListener to an EmailVerifyListener. Success ignores the JSON result and calls a
 * no-argument onSuccess, while failure forwards the code and message as received.
 */
package unnamed;

import json.JsonData;

import cloud.CloudClient;

import cn.bmob.v3.listener.EmailVerifyListener;
import cn.bmob.v3.listener.XListener;

/**
 * 邮箱验证回调类
 */
public final class EmailVerifyCallback extends
		XListener {

	private final EmailVerifyListener listener;

	public EmailVerifyCallback(CloudClient cloud, EmailVerifyListener listener) {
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
