/*
 * Builds JSON request bodies for third-party login, email verification, password reset, server
 * timestamp and push calls, and hands each one to the request manager with a callback that wraps
 * the caller's listener. Every public method follows the same order. It fills params as {"data":
 * {...}}, wraps that under "params" in a map, builds an ApiRequest for an "/8/..." path, and
 * passes the request and the callback to V on the manager returned by thing.Z(context).
 */
package cloud;

import android.content.Context;

import cn.bmob.v3.listener.EmailVerifyListener;
import cn.bmob.v3.listener.OtherLoginListener;
import cn.bmob.v3.listener.PushListener;
import cn.bmob.v3.listener.ResetPasswordListener;
import cn.bmob.v3.listener.XListener;
import cn.bmob.v3.requestmanager.thing;

import core.ApiRequest;

import log.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EmailVerifyCallback;
import unnamed.OtherLoginCallback;
import unnamed.PushMessageCallbackPrimary;
import unnamed.PushMessageCallbackSecondary;
import unnamed.CloudResetPasswordCallback;
import unnamed.ResultForwardingListener;

public final class CloudApi{

	/**
	 * All three fields are static, so every CloudApi instance and call shares them, and each
	 * method reassigns all of them before sending, which means they only ever hold the latest
	 * request.
	 */
	private static thing requestManager;
	private static JSONObject params;
	private static ApiRequest request;

	/**
	 * 第三方账号的登录或注册
	 */
	public final void otherLogin(Context context, JSONObject authData,
			OtherLoginListener listener) {
		// 只记录授权平台名称，不记录授权数据本身
		Logger.info("otherLogin：" + authData.names());
		// If a put throws, the exception is only printed and the request is still sent with
		// whatever params held by that point.
		try {
			params= new JSONObject();
			JSONObject j = new JSONObject();
			j.put("authData", authData);
			params.put("data", j);
			params.put("c", "_User");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, Object> d = new HashMap<String, Object>();
		d.put("params", params);
		request = new ApiRequest(context,
				1,"api", "/8/login_or_signup",
				 d);
        requestManager = thing.Z(context);
		// This callback also receives the context and the original authData, while the other
		// callbacks get only this and the listener.
		requestManager.V(request, new OtherLoginCallback(this,context,listener,authData));

	}
	
	public final void requestEmailVerify(Context context, String email, EmailVerifyListener listener) {

		try {
			params= new JSONObject();
			JSONObject j = new JSONObject();
			j.put("email", email);
			params.put("data", j);

			params.put("c", "_User");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, Object> d = new HashMap<String, Object>();
		d.put("params", params);
		request = new ApiRequest(context,
				1,"api", "/8/email_verify",
				 d);

		requestManager = thing.Z(context);
		requestManager.V(request, new EmailVerifyCallback(this,listener));
	}


	/**
	 * Unlike the login and verify bodies, this one carries no "c" entry, so it is just
	 * {"data":{"email":...}}.
	 */
	public final void resetPassword(Context context, String email, ResetPasswordListener listener) {

		try {
			params= new JSONObject();
			JSONObject j = new JSONObject();
			j.put("email", email);
			params.put("data", j);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, Object> d = new HashMap<String, Object>();
		d.put("params", params);
		request = new ApiRequest(context,
				1,"api", "/8/reset",
				 d);

		requestManager = thing.Z(context);
		requestManager.V(request, new CloudResetPasswordCallback(this,listener));
	}

	public final void requestTimestamp(Context context,XListener listener){
		// Needs no arguments, so the body sent is {"params": {}}.
		params= new JSONObject();
		Map<String, Object>d = new HashMap<String, Object>();
		d.put("params", params);
		request = new ApiRequest(context,
				1,"api","/8/timestamp",d);
		requestManager = thing.Z(context);
		requestManager.V(request, new ResultForwardingListener(this,listener));
	}
	
	/**
	 * With data "Hi" and where null, params becomes {"data":{"data":{"alert":"Hi"}}}, with the
	 * text nested under "alert".
	 */
	public final void pushWithAlert(Context context,String data,JSONObject where,PushListener listener){

		try {
			JSONObject dat = new JSONObject();
			dat.put("alert", data);
			params= new JSONObject();
			JSONObject j = new JSONObject();
			j.put("data", dat);
			// A null where leaves the key out entirely instead of sending a JSON null, so the body
			// then carries no filter.
			if(where != null){
				j.put("where", where);
			}
			params.put("data", j);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, Object> d = new HashMap<String, Object>();
		d.put("params", params);
		request = new ApiRequest(context,
				1,"api", "/8/push",
				 d);
		
		requestManager = thing.Z(context);
		requestManager.V(request, new PushMessageCallbackPrimary(this,listener));
	}
	
	/**
	 * Sends the caller's JSON unchanged under "data" to the same /8/push path, but uses a
	 * different callback class than pushWithAlert.
	 */
	public final void pushWithData(Context context,JSONObject data,JSONObject where,PushListener listener){

		try {
			params= new JSONObject();
			JSONObject j = new JSONObject();
			j.put("data", data);
			if(where != null){
				j.put("where", where);
			}
			params.put("data", j);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, Object> d = new HashMap<String, Object>();
		d.put("params", params);
		request = new ApiRequest(context,
				1,"api", "/8/push",
				 d);

		requestManager = thing.Z(context);
		requestManager.V(request, new PushMessageCallbackSecondary(this,listener));
	}
}
