/*
 * Stand-in for the Bmob backend SDK (cn.bmob.v3.listener.SaveListener). Not the real SDK: the
 * stand-in calls it back on the caller's thread, before save, signUp or login returns.
 */
package cn.bmob.v3.listener;

public abstract class SaveListener {

    public abstract void onSuccess();

    public abstract void onFailure(int code, String msg);
}
