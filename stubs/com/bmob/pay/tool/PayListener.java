/*
 * Stand-in for the Bmob Pay SDK (com.bmob.pay.tool.PayListener). Not the real SDK: see BmobPay.
 */
package com.bmob.pay.tool;

public interface PayListener {

    void orderId(String orderId);

    void succeed();

    void fail(int code, String reason);

    void unknow();
}
