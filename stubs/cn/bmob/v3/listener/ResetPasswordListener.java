/*
 * Stand-in for the Bmob backend SDK (cn.bmob.v3.listener.ResetPasswordListener). Not the real SDK:
 * the stand-in calls it back on the caller's thread, before resetPassword returns.
 */
package cn.bmob.v3.listener;

public interface ResetPasswordListener {

    void onSuccess();

    void onFailure(int code, String msg);
}
