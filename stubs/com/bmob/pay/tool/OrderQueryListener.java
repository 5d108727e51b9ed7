/*
 * Stand-in for the Bmob Pay SDK (com.bmob.pay.tool.OrderQueryListener). Not the real SDK: see
 * BmobPay.
 */
package com.bmob.pay.tool;

public interface OrderQueryListener {

    void succeed(String status);

    void fail(int code, String reason);
}
