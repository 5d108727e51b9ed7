/*
 * Stand-in for the umeng update SDK (com.umeng.update.UmengUpdateListener). Not the real SDK: see
 * UmengUpdateAgent.
 */
package com.umeng.update;

public interface UmengUpdateListener {

    /** status: 0 update available, 1 no update, 2 not on Wi-Fi, 3 time-out. */
    void onUpdateReturned(int status, UpdateResponse response);
}
