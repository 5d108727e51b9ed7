/*
 * Base runnable for monitoring tasks: it holds the context, the task settings, a start time and a
 * count, and its run does nothing, so subclasses supply the work. PingTask uses the start time as
 * the key for its database records.
 */
package r;

import android.content.Context;

import com.bmob.utils.CommonUtils;

import o.TaskSettings;

/**
 * <p>
 * 功能描述:检测任务类
 * </p>
 */
public class BaseTask implements Runnable {
    private long startTime;

    private int count;
    public Context context;
    /** 任务的控制参数 **/
    TaskSettings settings;

    /** 构造函数 **/
    public BaseTask(Context context, TaskSettings ts) {
        super();
        this.context = context;
        // A new task takes the current time as its start and a zero count; the second constructor
        // restores both from stored values.
        this.startTime = System.currentTimeMillis();
        this.count = 0;
        this.settings = ts;
    }

    public BaseTask(Context context, long startTime, int count, TaskSettings ts) {
        super();
        this.context = context;
        this.startTime = startTime;
        this.count = count;
        this.settings = ts;
    }

    /** 获取已经执行的时间 **/
    public final long getElapsedTime() {
        // The result comes from CommonUtils applied to the settings' period only, so null settings
        // throw here.
        long period = this.settings.getPeriod();
        return CommonUtils.getElapsedTime(period);
    }

    public final TaskSettings getSettings() {
        return settings;
    }

    public final int getCount() {
        return count;
    }

    public final long getStartTime() {
        return startTime;
    }

    @Override
    public void run() {
    }

}
