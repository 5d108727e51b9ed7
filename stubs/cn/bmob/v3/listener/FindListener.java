/*
 * Stand-in for the Bmob backend SDK (cn.bmob.v3.listener.FindListener). Not the real SDK: the
 * stand-in calls it back on the caller's thread, before findObjects returns. The type argument of
 * the listener's class names the row class (and so the table) that findObjects reads.
 */
package cn.bmob.v3.listener;

import java.util.List;

public abstract class FindListener<T> {

    public abstract void onSuccess(List<T> list);

    public abstract void onError(int code, String msg);
}
