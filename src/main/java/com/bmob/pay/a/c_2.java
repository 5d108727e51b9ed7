/*
 * Assembles the fixed inputs of one request: the resolved URL, the headers, the JSON body and its
 * serialized form. For category "api", the URL is prefixed with a stored host preference. The body
 * taken from extraParams is filled with the app sign, client info, the SDK version and, for most
 * URLs, a timestamp. It is then serialized into f, with the User-Agent header as extra input for
 * the secret endpoint.
 */
package com.bmob.pay.a;

import android.content.Context;
import android.os.Build;

import com.bmob.pay.util.f_2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数
 */
public final class c_2 {
	/**
	 * Final request URL, either prefixed or exactly as passed.
	 */
	public final String a;
	/**
	 * Serialized body handed to the b_2 superclass.
	 */
	public final String f;
	/**
	 * Same JSONObject stored under "params" in extraParams, mutated in place.
	 */
	public final JSONObject e;
	public final Map c;
	/**
	 * Original extras, kept so d_2 can rebuild the request later.
	 */
	public final Map d;
	public final int b;
	public final String g;
	
	public c_2(Context context, int type, String category, String url, Map extraParams) {
		super();
		this.b = type;
		this.g = category;
		this.d = extraParams;
		String host = "http://open.bmob.cn"; // 默认服务器地址
		f_2 payPreferences = new f_2(context);
		// Only "api" requests get a host prefix; a null category throws here.
		if (this.g.equals("api")) {
			String api = payPreferences.b("api", host);
			if (!url.contains("http://")) {
				this.a = api + url;
			} else {
				this.a = url;
			}
		} else {
			this.a = url;
		}
		// Headers are derived from the raw url argument, not the resolved a.
		c = com.bmob.pay.util.b_2.a(context, url);
		// extraParams must hold a JSONObject under "params"; otherwise e is null and the first put
		// throws a NullPointerException, which the JSONException handler does not catch.
		this.e = (JSONObject)extraParams.get("params");
			
		try {
			if (url.equals("http://open.bmob.cn/8/secret")) {
				this.e.put("appKey", com.bmob.pay.util.b_2.b(context));
			}
			// 全局参数
			this.e.put("appSign", com.bmob.pay.util.b_2.a(context));
			JSONObject client = new JSONObject();
    		client.put("caller", "Android");
    		JSONObject ex = new JSONObject();
    		ex.put("version", Build.VERSION.RELEASE);
    		ex.put("package", context.getPackageName());
    		ex.put("uuid", com.bmob.pay.util.b_2.c(context));
    		client.put("ex", ex);
    		this.e.put("client", client);
            this.e.put("v", "v3.3.4");
            // The secret and init requests carry no timestamp.
            if (!url.equals("http://open.bmob.cn/8/secret") && !url.equals("http://open.bmob.cn/8/init")) {
            	this.e.put("timestamp", com.bmob.pay.util.b_2.a());
			}
	        
		} catch (JSONException e) {
			e.printStackTrace();
		}
				
		// The secret URL's body is serialized together with the User-Agent header taken from c.
		if (url.contains("http://open.bmob.cn/8/secret")) {
			f = com.bmob.pay.util.b_2.a((String) c.get("User-Agent"), this.e.toString());
		} else {
			f = com.bmob.pay.util.b_2.a(this.e.toString());
		}
	}


}
