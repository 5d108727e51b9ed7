/*
 * Wraps a c_2 parameter set as an m_2 network request, handing its type code, URL and body string
 * to the superclass. When a response arrives, a(networkResponse) passes the body through
 * PayZipUtil, converts it with util b_2.b into a JSON string and wraps the parsed JSONObject in a
 * t_2. Any failure along the way becomes an o_2 error result instead. Successful results reach the
 * v_2 listener through a(Object), and a() supplies the request headers held in the parameters.
 */
package com.bmob.pay.a;

import android.text.TextUtils;
import android.util.Log;

import com.bmob.pay.c.a.i_2;
import com.bmob.pay.c.a.m_2;
import com.bmob.pay.c.o_2;
import com.bmob.pay.c.t_2;
import com.bmob.pay.c.u_2;
import com.bmob.pay.c.v_2;
import com.bmob.pay.util.PayZipUtil;
import com.bmob.pay.util.e_2;

import java.util.Map;

import org.json.JSONObject;

/**
 * 支付请求对象
 */
public final class b_2 extends m_2 {

    /**
     * Kept for the URL check while parsing and for the headers returned by a().
     */
    private c_2 a;
    /**
     * Kept so a(Object) can deliver parsed JSON; when null, the result is only logged.
     */
    private v_2 b;


    public b_2(c_2 params, v_2 listener, final u_2 errorListener) {
        // The superclass gets params.b (type code), params.a (resolved URL) and params.f (body
        // string serialized in c_2).
        super(params.b, params.a, params.f, listener, errorListener);
        a = params;
        b = listener;
        e_2.b("请求地址：" + params.a);
        e_2.b("请求头部：" + params.c.toString());
        e_2.b("请求参数：" + params.e.toString());
    }

    @Override
    protected t_2 a(com.bmob.pay.c.m_2 networkResponse) {
        try {
            String dataJson = PayZipUtil.a(networkResponse.b);
            e_2.b("响应data：" + dataJson);
            String decrypt = "";
            // The comparison uses the resolved URL, so the header-keyed path runs only when the
            // URL is exactly this string.
            if (a.a.equals("http://open.bmob.cn/8/secret")) {
                String responseId = (String) networkResponse.c.get("Response-Id");
                if (!TextUtils.isEmpty(responseId)) {
                    // A missing header or one of 16 chars or fewer leaves decrypt as "", so the
                    // JSONObject parse below throws and the catch returns an error.
                    if (responseId.length()>16) {
						decrypt = com.bmob.pay.util.b_2.b(responseId, dataJson);
					}else {
						Log.e("bmob", "the length of responseId must be greater than 16.");
					}
                } else {
					Log.e("bmob", "responseHeaders does not containts response-id.");
				}
            } else {
                decrypt = com.bmob.pay.util.b_2.b(dataJson);
            }
            e_2.b("响应data解密后数据：" + decrypt);
            return t_2.a(new JSONObject(decrypt), i_2.a(networkResponse));
        } catch (Exception e) {
            // Every exception, including a parse failure on an empty decrypt, becomes an error
            // result rather than propagating.
            return t_2.a(new o_2(e));
        }
    }

    @Override
    public Map a() {
        // Headers built in c_2 take precedence; the superclass defaults are used only when they
        // are null.
        return a.c != null ? a.c : super.a();
    }

    @Override
    protected void a(Object object) {
        // The cast holds because a(networkResponse) only produces JSONObject results on success.
        JSONObject json = (JSONObject) object;
        if (b == null) {
            e_2.a("BmobRequest", "complete json object request without ui response.");
        } else {
            b.a(json);
        }
    }

}
