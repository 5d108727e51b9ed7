/*
 * Runnable that gives a JSON string to onSuccess of the listener held by the ResultTask. It looks
 * the listener up through ResultTask.getListener and does nothing when there is none.
 */
package unnamed;

import result.ResultTask;

/**
 * 回调任务
 *
 */
public final class SuccessCallbackTask implements Runnable {

     private ResultTask task;
    private final String json;

    public SuccessCallbackTask(ResultTask string, String json) {
        this.task = string;
        this.json = json;
    }

    @Override
    public final void run() {
        if (ResultTask.getListener(task) != null) {
            ResultTask.getListener(task).onSuccess(json);
        }
    }

}
