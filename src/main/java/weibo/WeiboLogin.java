/*
 * Runs a third-party OAuth login and also holds helpers that parse HTTP response headers. login
 * reads saved JSON under "AuthData" from preferences; if it has a "weibo" object, that object is
 * handed to cloud.AuthLogin with the listener, otherwise WeiboAuth authorization starts. The
 * WeiboLoginListener it creates receives this instance and uses the static accessors to set the
 * token, save auth data and start the login. parseCharset and parseCacheEntry turn response
 * headers into a charset name and a ResponseCache.Entry.
 */
package weibo;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.bmob.v3.listener.OtherLoginListener;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;

import util.NetworkUtil;
import g.PrefsHelper;

import net.RawResponse;
import net.ResponseCache;

import java.util.Map;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.WeiboLoginListener;

public class WeiboLogin {
  private Context context;
  private String appId;
  private String redirectUrl;
  private PrefsHelper prefs;
  private OtherLoginListener listener;
  private Oauth2AccessToken accessToken;
  private WeiboAuth weiboAuth;

  public WeiboLogin(){}

  /**
   * The PrefsHelper is built here from the context, and login reads through it.
   */
  public WeiboLogin(Context context, String appId, String redirectUrl, OtherLoginListener listener)
  {
    this.context = context;
    this.appId = appId;
    this.redirectUrl = redirectUrl;
    this.listener = listener;
    this.prefs = new PrefsHelper(this.context);
  }

  private void authorize()
  {
    if (NetworkUtil.isNetworkAvailable(this.context))
    {
      // "email" is passed as the scope argument; the listener receives this instance so it can
      // call back into the static helpers.
      this.weiboAuth = new WeiboAuth(this.context, this.appId, this.redirectUrl, "email");
      this.weiboAuth.anthorize(new WeiboLoginListener(this));
    }
    else {
      // Without a network, a short toast (duration 0) is shown and the listener is never called.
      Toast.makeText(this.context, "无网络连接...", 0).show();
    }
  }

  private void doWeiboLogin(JSONObject authData) throws JSONException
  {
    // Only the "weibo" entry is wrapped in a fresh object, so other saved providers are not sent.
    new cloud.AuthLogin().loginWithAuthData(this.context, new JSONObject().put("weibo", authData.optJSONObject("weibo")), this.listener);
  }

  public static void setAccessToken(WeiboLogin t,Oauth2AccessToken token)
  {
	t.accessToken = token;
  }
  
  public static void callWeiboLogin(WeiboLogin t,JSONObject authData) throws JSONException
  {
    t.doWeiboLogin(authData);
  }
  
  public static OtherLoginListener getListener(WeiboLogin t){
	  return t.listener;
  }
  
  public static Oauth2AccessToken getAccessToken(WeiboLogin t){
	  return t.accessToken;
  }

  public final void login()
  {
    String str = this.prefs.getValue("AuthData", "");
    // Missing or empty saved data, or data without a "weibo" object, starts authorization; a parse
    // error is only printed.
    if (TextUtils.isEmpty(str))
    {
      authorize();
      return;
    }
    try
    {
      JSONObject authData = new JSONObject(str);
      if (authData.optJSONObject("weibo") != null)
      {
        doWeiboLogin(new JSONObject(str));
        return;
      }
      authorize();
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  public static void saveWeiboAuth(WeiboLogin t,JSONObject weiboData) throws JSONException
  {
    PrefsHelper localPrefs = new PrefsHelper(t.context);
    String str = localPrefs.getValue("AuthData", "");
    JSONObject authData = new JSONObject();
    // An existing "qq" entry is carried over and "weibo" is replaced, giving e.g.
    // {"qq":{...},"weibo":{...}}.
    if (!TextUtils.isEmpty(str))
    {
      JSONObject savedAuthData = new JSONObject(str);
      new JSONObject();
      if (savedAuthData.has("qq"))
        authData.put("qq", savedAuthData.getJSONObject("qq"));
    }
    authData.put("weibo", weiboData);
    t.prefs.putValue("AuthData", authData.toString());
  }

  public static String parseCharset(Map<String, String> headers)
  {
    String str = headers.get("Content-Type");
    if (str != null)
    {
      String[] params = str.split(";");
      // Parameters after the first ";" are scanned, so "text/html; charset=utf-8" gives "utf-8";
      // with no header or no charset parameter the result is ISO-8859-1.
      for (int i = 1; i < params.length; i++)
      {
        String[] pair = params[i].trim().split("=");
        if ((pair.length == 2) && (pair[0].equals("charset")))
          return pair[1];
      }
    }
    return "ISO-8859-1";
  }

  // Builds a cache entry from the response's HTTP caching headers
  public static ResponseCache.Entry parseCacheEntry(RawResponse response)
  {
    long now = System.currentTimeMillis();
    Map headers = response.headers;
    long serverDate = 0L;
    long serverExpires = 0L;
    long softExpire = 0L;
    long maxAge = 0L;
    boolean hasCacheControl = false;
    String str = (String)headers.get("Date");
    if (str != null) serverDate = parseHttpDate(str);

    str = (String)headers.get("Cache-Control");
    if (str != null) {
      hasCacheControl = true;
      String[] tokens = str.split(",");
      for (int i = 0; i < tokens.length; i++) {
        String token = tokens[i].trim();
        // Either directive makes the response uncacheable, so null is returned.
        if ((token.equals("no-cache")) || (token.equals("no-store")))
          return null;
        if (token.startsWith("max-age=")) {
          try {
            maxAge = Long.parseLong(token.substring(8));
          }
          catch (Exception e) {
          }
        } else if (token.equals("must-revalidate"))
          maxAge = 0L;
        else if (token.equals("proxy-revalidate")) {
          maxAge = 0L;
        }
      }
    }
    str = (String)headers.get("Expires");
    if (str != null) {
      serverExpires = parseHttpDate(str);
    }
    String serverEtag = (String)headers.get("ETag");

    // With max-age=60, softExpire is now + 60000; with no Cache-Control, a Date of 12:00 and an
    // Expires of 12:05 give now + 300000; otherwise it stays 0.
    if (hasCacheControl)
      softExpire = now + maxAge * 1000L;
    else if ((serverDate > 0L) && (serverExpires >= serverDate))
    {
      softExpire = now + (serverExpires - serverDate);
    }
    ResponseCache.Entry entry = new ResponseCache.Entry();
    entry.data = response.data;
    entry.etag = serverEtag;
    entry.softTtl = softExpire;
    // The hard TTL is set equal to the soft one.
    entry.ttl = entry.softTtl;
    entry.serverDate = serverDate;
    entry.responseHeaders = headers;
    return entry;
  }

  public static long parseHttpDate(String dateStr) {
    long l = 0L;
    try {
      // An unparseable date yields 0, which the Date/Expires check above treats as absent.
      l = DateUtils.parseDate(dateStr).getTime();
    }
    catch (DateParseException e) {
    }
    return l;
  }
}
