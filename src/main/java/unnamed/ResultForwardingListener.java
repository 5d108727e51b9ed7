/*
 * Unwraps a response before handing it on. The inner listener receives only the value under key S
 * of the result object, and failures pass through as they are.
 */
package unnamed;

import json.JsonData;

import cloud.CloudClient;

import cn.bmob.v3.listener.XListener;

/**
 * 响应返回的数据回调
 */
public final class ResultForwardingListener extends
		XListener {

	private final XListener listener;

	public ResultForwardingListener(CloudClient cloud, XListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onSuccess(JsonData result) {
		listener.onSuccess(result.asObject().get("S"));
	}

	@Override
	public final void onFailure(int code, String msg) {
		listener.onFailure(code, msg);
	}
}
