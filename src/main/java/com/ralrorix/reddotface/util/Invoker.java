/*
 * Thread that calls callback.onBefore on the starting thread, then onRun on the new thread, and
 * posts the boolean result to the main looper through CallbackRunnable.
 */
package com.ralrorix.reddotface.util;

import android.os.Handler;
import android.os.Looper;

import unnamed.CallbackRunnable;

/**
 * 线程类
 */
public class Invoker extends Thread {

    private Callback callback;

    /**
     * Static accessor through which CallbackRunnable reaches the callback.
     */
    public static Callback getCallback(Invoker invoker) {
        return invoker.callback;
    }

    public Invoker(Callback callback) {
        this.callback = callback;
    }

    @Override
    public synchronized void start() {
        //开启线程时，在线程外面，调用开始回调
        callback.onBefore();
        super.start();
    }

    /**
     * 运行在子线程
     */
    @Override
    public void run() {
        boolean result = callback.onRun();
        new Handler(Looper.getMainLooper())
                .post(new CallbackRunnable(this, result));
    }

}
