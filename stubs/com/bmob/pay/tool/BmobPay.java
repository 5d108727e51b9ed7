/*
 * Stand-in for the Bmob Pay SDK (com.bmob.pay.tool.BmobPay). Not the real SDK: billing is not
 * rebuilt and no payment app is started. pay and payByWX report an order id, as the SDK does
 * before the result, then answer "not paid" (a plain failure); query answers the unpaid status. Only a test's own call to
 * setTestResult(true) makes payments succeed. Listeners are called back on the caller's thread
 * before the call returns.
 */
package com.bmob.pay.tool;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BmobPay {

    /** A plain payment failure: none of the codes the app's listeners treat specially. */
    private static final int NOT_PAID = 6001;
    private static final String STATUS_NOT_PAID = "NOTPAY";
    private static final String STATUS_PAID = "SUCCESS";

    /** Set only by tests, through setTestResult. */
    private static boolean testPaid;
    /** Orders paid while testPaid was set, by order id. */
    private static final Map<String, String> paidOrders = new HashMap<String, String>();

    /** The activity would start the payment app; nothing is started here. */
    public BmobPay(Activity activity) {
    }

    /**
     * TEST ONLY: makes the next pay and payByWX calls succeed (true) or answer "not paid" again
     * (false, the default). The app never calls this; a test that sets it must reset it.
     */
    public static void setTestResult(boolean paid) {
        testPaid = paid;
    }

    /** Alipay. */
    public void pay(double price, String productName, String body, PayListener listener) {
        answer(listener);
    }

    /** WeChat Pay. */
    public void payByWX(double price, String productName, String body, PayListener listener) {
        answer(listener);
    }

    /** The status of the order: "SUCCESS" for an order paid under setTestResult(true), else "NOTPAY". */
    public void query(String orderId, OrderQueryListener listener) {
        String status;
        synchronized (paidOrders) {
            status = paidOrders.get(orderId);
        }
        listener.succeed(status != null ? status : STATUS_NOT_PAID);
    }

    /**
     * Releases an unfinished order, which the real SDK reports with code 10777. No order is ever
     * left unfinished here, so there is nothing to release.
     */
    public static void ForceFree() {
    }

    private static void answer(PayListener listener) {
        String orderId = UUID.randomUUID().toString().replace("-", "");
        if (!testPaid) {
            listener.orderId(orderId);
            listener.fail(NOT_PAID, "not paid");
            return;
        }
        synchronized (paidOrders) {
            paidOrders.put(orderId, STATUS_PAID);
        }
        listener.orderId(orderId);
        listener.succeed();
    }
}
