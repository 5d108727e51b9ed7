/*
 * On success, deletes the stored pings for the task's start time. It also deletes the stored task
 * itself when UploadTask.getRemaining returns 0. Errors are ignored.
 */
package unnamed;

import com.bmob.btp.callback.CommonListener;

import storage.TaskStorage;

import upload.UploadTask;

/**
 * 上传完毕
 *
 */
public final class UploadCompleteListener implements CommonListener {

    private UploadTask task;

    public UploadCompleteListener(UploadTask string){
        this.task = string;
    }

    @Override
    public final void onSuccess() {
        long num = UploadTask.getRemaining(task);
        // Example: with 3 remaining the task record stays and only its pings are deleted; with 0
        // both are deleted.
        if (num == 0) {
            TaskStorage.getInstance(task.context).deleteTask(task.getStartTime());
        }
        TaskStorage.getInstance(task.context).deletePings(task.getStartTime());
    }

    @Override
    public final void onError(int i, String string) {}
}
