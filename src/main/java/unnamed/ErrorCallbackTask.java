/*
 * Runnable that passes an error code and message to the listener the ResultTask holds. It fetches
 * that listener through ResultTask.getListener and drops the error when the listener is null.
 */
package unnamed;

import result.ResultTask;

/**
 * 回调任务
 *
 */
public final class ErrorCallbackTask implements Runnable {


     private ResultTask task;
    private final int code;
    private final String message;

    public ErrorCallbackTask(ResultTask string, int error, String msgString) {
        task = string;
        code = error;
        message = msgString;
    }

    @Override
    public final void run() {
        // The listener is fetched twice, once for the null check and once for the call.
        if (ResultTask.getListener(task) != null) {
            ResultTask.getListener(task).onError(code, message);
        }
    }
}
