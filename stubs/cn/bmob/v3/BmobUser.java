/*
 * Stand-in for the Bmob backend SDK (cn.bmob.v3.BmobUser). Not the real SDK: users are rows of the
 * "_User" table of the in-process store (LocalStore). Sign-up needs a name no other user has (202
 * when taken); log-in matches name and password (101 otherwise). The current user is kept in
 * SharedPreferences, so it outlives the activity and the process. Listeners are called back on the
 * caller's thread before the call returns.
 */
package cn.bmob.v3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.bmob.v3.listener.ResetPasswordListener;
import cn.bmob.v3.listener.SaveListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The password is stored in the row, but find and update copies leave it out, so the current user
 * kept as JSON in SharedPreferences never holds it; getCurrentUser rebuilds a new object from that
 * JSON on every call.
 */
public class BmobUser extends BmobObject {

    private static final long serialVersionUID = 1L;

    private static final String PREFS = "bmob_sp";
    private static final String KEY_CURRENT_USER = "user";

    private String username;
    private String password;
    private String email;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /** Adds this user and makes it the current user. */
    public void signUp(Context context, SaveListener listener) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            listener.onFailure(304, "username or password is null.");
            return;
        }
        Map<String, Object> values = LocalStore.toRow(this);
        values.remove(LocalStore.OBJECT_ID);
        String id = LocalStore.insert(context, LocalStore.USER_TABLE, values, null, "username");
        if (id == null) {
            listener.onFailure(202, "username '" + username + "' already taken.");
            return;
        }
        objectId = id;
        saveCurrentUser(context, LocalStore.find(context, LocalStore.USER_TABLE, where(LocalStore.OBJECT_ID, id)).get(0));
        listener.onSuccess();
    }

    /** Finds the user with this name and password, fills this object from it and makes it current. */
    public void login(Context context, SaveListener listener) {
        Map<String, Object> where = where("username", username);
        where.put(LocalStore.PASSWORD, password);
        List<Map<String, Object>> found = LocalStore.find(context, LocalStore.USER_TABLE, where);
        if (TextUtils.isEmpty(username) || found.isEmpty()) {
            listener.onFailure(101, "username or password incorrect.");
            return;
        }
        LocalStore.fill(this, found.get(0));
        saveCurrentUser(context, found.get(0));
        listener.onSuccess();
    }

    /** The logged-in user as an object of the given class, or null when nobody is logged in. */
    public static <T> T getCurrentUser(Context context, Class<T> userClass) {
        String json = prefs(context).getString(KEY_CURRENT_USER, null);
        if (json == null) {
            return null;
        }
        try {
            return LocalStore.newInstance(userClass, context, fromJson(new JSONObject(json)));
        } catch (JSONException e) {
            return null;
        }
    }

    public static BmobUser getCurrentUser(Context context) {
        return getCurrentUser(context, BmobUser.class);
    }

    public static void logOut(Context context) {
        prefs(context).edit().remove(KEY_CURRENT_USER).commit();
    }

    /** Succeeds when a user with this email exists; otherwise fails with 205. */
    public static void resetPassword(Context context, String email, ResetPasswordListener listener) {
        // This only checks that a user has the email and sends nothing, whereas Bmob's SDK has its
        // servers email the user a reset link.
        if (!TextUtils.isEmpty(email)
                && !LocalStore.find(context, LocalStore.USER_TABLE, where("email", email)).isEmpty()) {
            listener.onSuccess();
        } else {
            listener.onFailure(205, "no user found with email '" + email + "'.");
        }
    }

    /** After an update of a user row: keeps the stored current user in step when it is that user. */
    static void refreshCurrentUser(Context context, Map<String, Object> row) {
        BmobUser current = getCurrentUser(context);
        if (current != null && row.get(LocalStore.OBJECT_ID).equals(current.getObjectId())) {
            saveCurrentUser(context, row);
        }
    }

    private static void saveCurrentUser(Context context, Map<String, Object> row) {
        prefs(context).edit().putString(KEY_CURRENT_USER, toJson(row).toString()).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Map<String, Object> where(String key, Object value) {
        Map<String, Object> where = new LinkedHashMap<String, Object>();
        where.put(key, value);
        return where;
    }

    /** Dates are written as milliseconds and arrays as JSON arrays; the field types restore them. */
    private static JSONObject toJson(Map<String, Object> row) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> column : row.entrySet()) {
                Object value = column.getValue();
                if (value instanceof Date) {
                    value = ((Date) value).getTime();
                } else if (value instanceof List) {
                    value = new JSONArray((List<?>) value);
                }
                json.put(column.getKey(), value);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static Map<String, Object> fromJson(JSONObject json) throws JSONException {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                List<Object> list = new ArrayList<Object>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.get(i));
                }
                value = list;
            }
            if (value != JSONObject.NULL) {
                row.put(key, value);
            }
        }
        return row;
    }
}
