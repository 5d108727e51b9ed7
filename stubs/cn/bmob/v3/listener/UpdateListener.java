/*
 * Stand-in for the Bmob backend SDK (cn.bmob.v3.listener.UpdateListener). Not the real SDK: the
 * stand-in calls it back on the caller's thread, before update returns.
 */
package cn.bmob.v3.listener;

public abstract class UpdateListener {

    public abstract void onSuccess();

    public abstract void onFailure(int code, String msg);
}
