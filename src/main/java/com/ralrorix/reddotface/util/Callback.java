/*
 * Only onRun produces a value, and onAfter's only parameter is that boolean.
 */
package com.ralrorix.reddotface.util;

/**
 * Work for an Invoker: onBefore runs on the starting thread, onRun on the worker thread, and
 * onAfter on the main thread with onRun's result.
 */
public interface Callback {
    void onBefore();

    boolean onRun();

    void onAfter(boolean result);
}
