/*
 * Single process-wide scheduler backed by a two-thread pool. addTask records a task in
 * TaskDatabase and submits it at once. run reloads persisted PingTasks through CommonUtils and
 * submits each one. At most two tasks execute at a time, and the rest wait in the pool's queue.
 */
package r;

import android.content.Context;

import com.bmob.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import v.TaskDatabase;

/**
 * <p>
 * 功能描述:任务调度类
 * </p>
 */
public final class TaskScheduler implements Runnable {

    private final List<BaseTask> pendingTasks = new ArrayList<BaseTask>();

    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    private static volatile TaskScheduler instance;

    private static Object lock = new Object();

    private Context context;

    public static TaskScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
                // Only callers that find no instance reach this line, so a context passed after
                // creation is ignored.
                instance.context = context;
            }
        }
        return instance;
    }

    public final void addTask(BaseTask task) {
        synchronized (pendingTasks) {
            TaskDatabase.getInstance(context).insertTask(task);
            executor.execute(task);
        }

    }

    @Override
    public final void run() {
        // 继续启动持久化的任务
        List<PingTask> resumeTasks = CommonUtils.loadTasks(
                context, false);

        pendingTasks.addAll(resumeTasks);
        for (int index = 0; index < pendingTasks.size(); index++) {
            BaseTask task = pendingTasks.get(index);
            executor.execute(task);
        }
        // Clearing the list after submission keeps a second run from resubmitting the same tasks.
        pendingTasks.clear();
    }
}
