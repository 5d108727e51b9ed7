/*
 * Singleton that sends payment requests: it builds c_2 parameters, wraps them in a b_2 with
 * success and error handlers, and queues them on the s_2 dispatcher. The public entry a(c_2,
 * listener) first requires a non-empty app key. While flag d is false, it then sends an init
 * request to the secret URL whose InitThenPayCallback resumes the real request; otherwise it sends
 * the request directly. The static accessors let the callback classes reach the context, the flag
 * and the resume path.
 */
package com.bmob.pay.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bmob.pay.c.a.p_2;
import com.bmob.pay.c.s_2;
import com.bmob.pay.listener.BmobPayInitListener;
import com.bmob.pay.listener.BmobPayXListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.ErrorRunnable;
import unnamed.InitCallback;
import unnamed.InitThenPayCallback;
import unnamed.SuccessHandler;
import unnamed.ErrorHandler;

/**
 * 支付请求管理类
 */
public final class d_2 {
	
	/**
	 * Created lazily by a(Context) and then reused.
	 */
	private static d_2 c;
	/**
	 * Context from the first creation; contexts passed to later calls are ignored.
	 */
	private Context a;
	private s_2 b;
	/**
	 * Starts false, so every payment goes through an init request first until it is set.
	 */
	private final AtomicBoolean d = new AtomicBoolean(false);

    private d_2(Context context) {
        this.a = context;
        if (b == null) {
            this.b = p_2.a(context);
        }
        b = b;
    }

    public static Context a(d_2 manager) {
        return manager.a;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized d_2 a(Context context) {
        if (c == null) {
            c = new d_2(context);
        }
        return c;
    }
    
    /** 
     * 支付内部实现执行方法
     */  
	private void a(final int type, final String category, final String url, Map extraParams, BmobPayXListener listener) {
		// Parameters are rebuilt from scratch, so URL resolution and the global body fields are
		// applied again.
		c_2 params = new c_2(a, type, category, url, extraParams);
		b(params, listener);
	}
	
	/**
	 * Static bridge through which callbacks such as InitThenPayCallback resume the original
	 * request.
	 */
	public static void a(d_2 manager, final int type, final String category, final String url, Map extraParams, BmobPayXListener listener) {
		manager.a(type, category, url, extraParams, listener);
	}
	
	public static void a(d_2 manager, final BmobPayInitListener listener) {
		Map map = new HashMap<>();
		map.put("params", new JSONObject());
        // Standalone init with an empty body; category "init" keeps the URL unprefixed.
        manager.b(new c_2(manager.a, 1, "init", "http://open.bmob.cn/8/init", map), new InitCallback(manager, listener));
    }

	public static AtomicBoolean b(d_2 manager) {
		return manager.d;
	}

	private void b(c_2 params, BmobPayXListener listener) {
		// onStart fires synchronously, before the request is queued.
		listener.onStart();
		s_2 requestDispatcher = b;
		Context context2 = a;
		SuccessHandler ls = new SuccessHandler(this, listener);
		ErrorHandler errorListener = new ErrorHandler(this, listener);
		b_2 bmobPayRequest = new b_2(params, ls, errorListener);
		requestDispatcher.a(bmobPayRequest);
	}

    public final void a(c_2 params, final BmobPayXListener listener) {
		// With no app key, the error is posted to the main looper so the listener runs on the UI
		// thread, and no request is sent.
		if (TextUtils.isEmpty(com.bmob.pay.util.b_2.b(a))) {//当appKey为空时，提醒开发者添加
			ErrorRunnable errorRunnable = new ErrorRunnable(this, listener, "AppKey is Null, Please initialize BmobSDK.");
			new Handler(Looper.getMainLooper()).post(errorRunnable);
			return ;
		}
		// params.a is already resolved; it is passed into a new c_2, which re-resolves it and
		// rebuilds the body.
		final int type = params.b;
		final String category = params.g;
		final String url = params.a;
        final Map extraParams = params.d;
        
		if (!d.get()) {
			Map map = new HashMap<>();
			map.put("params", new JSONObject());
            // This init goes to the secret URL, unlike the one sent by a(d_2,
            // BmobPayInitListener).
            b(new c_2(a, 1, "init", "http://open.bmob.cn/8/secret", map),new InitThenPayCallback(this,listener,type,category,url,extraParams));
        } else {
            a(type, category, url, extraParams, listener);
        }
	}
	
}
