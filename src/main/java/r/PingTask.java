/*
 * Pings one external IP once per loop pass until the remaining count reaches zero. Each result is
 * stored as an Item in TaskDatabase under the start time, and the remaining count and status are
 * written back after every probe, so a stored task can be resumed through the first constructor.
 * When the report interval has passed and a connection is open, cached items are read, removed and
 * handed to RequestManager for upload. Any exception sets failed, so later runs return at once.
 */
package r;

import android.content.Context;

import com.bmob.utils.BmobLog;
import com.bmob.utils.CommonUtils;

import g.PrefsHelper;

import h.ShellCommand;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;

import o.Item;
import o.PingTarget;
import o.TaskSettings;

import request.RequestManager;

import unnamed.UploadCompleteListener;

import v.TaskDatabase;

import w.Connection;

/**
 * <p>
 * 功能描述:ping监测任务类
 * </p>
 */
public final class PingTask extends BaseTask {
    private Connection connection;
    /**
     * 目标外网ip
     **/
    private String targetIp;

    private int remaining;
    private long lastPingTime;
    private boolean closed = false;
    private boolean failed = false;
    private long now;

    /**
     * 构造函数，创建ping任务
     */
    public PingTask(Context context, long startTime, int count, int remaining,
            TaskSettings ts) {
        super(context, startTime, count, ts);
        // On resume, the count comes from storage and the IP from the "network_ip" preference. An
        // empty IP makes run exit early, and connection stays null, so this instance never
        // uploads.
        this.remaining = remaining;

        PrefsHelper sharedPrefs = new PrefsHelper(
                context);

        this.targetIp = sharedPrefs
                .getValue("network_ip", "");
    }

    public PingTask(Context context, Connection connection,
            TaskSettings ts, String targetIP) {
        super(context, ts);
        this.connection = connection;
        // On a fresh start, CommonUtils derives the number of probes from the interval and the
        // period.
        this.remaining = CommonUtils.calcPingCount(
                ts.getInterval(), ts.getPeriod());
        this.targetIp = targetIP;
    }

    @Override
    public final void run() {
        super.run();
        try {

            if(failed == true || targetIp.equals("")){
                BmobLog.i("PingTask-->外网ip为空");
                 return;
            }

            // The host is resolved once, before the loop; a resolution failure goes to the outer
            // catch and marks the task failed.
            String pingAddress = InetAddress.getByName(this.targetIp)
                    .getHostAddress();

            lastPingTime = System.currentTimeMillis();
            while (remaining > 0) {
                
                String checkTime = CommonUtils.formatTime(System.currentTimeMillis());
                Map<String, String> resultMap = ShellCommand
                        .execute(new String[] { "ping -c 1 " + pingAddress });
                // 找到外网设备
                PingTarget router = CommonUtils
                        .getPingTarget(context, targetIp);
                // 构造PingItem
                String msg = resultMap.get("msg");
                // The shell result must hold numeric status, datasize and responsetime strings; a
                // missing or non-numeric value throws NumberFormatException, which ends the whole
                // task.
                int status = Integer.parseInt(resultMap.get("status"));
                long datasize = Long.parseLong(resultMap
                        .get("datasize"));
                int responseTime = Integer.parseInt(resultMap.get("responsetime"));
                String dns = CommonUtils.getDnsAddress();
                Item pingItem = new Item(router, checkTime,
                        dns, msg, status, responseTime, datasize);

                // 插入数据库
                TaskDatabase.getInstance(context).insertItem(
                        getStartTime(), pingItem);
                remaining--;

                // 更新任务列表中任务剩余次数
                TaskDatabase.getInstance(context)
                        .updateRemaining(getStartTime(), remaining);

                // At zero the stored status becomes 1 (finished). The loop still sleeps and may
                // report once more before it exits.
                if (remaining == 0) {
                    // 任务完成，更新本地缓存
                    TaskDatabase.getInstance(context)
                            .updateStatus(getStartTime(), 1);
                }

                try {
                    // An interrupt is only printed, and the loop goes on.
                    Thread.sleep(settings.getInterval());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                
                now = System.currentTimeMillis();
                // 距上一次上报的时间超过上报间隔时，上报一次本地缓存信息，并更新lastPingTime
                if (now - lastPingTime > settings.getReportInterval() * 1000L) {
                    if (connection != null && connection.isOpen()) {
                        // 将本地缓存的item全部上报
                        List<Item> pingItemsToSend = TaskDatabase
                                .getInstance(context).getItems(
                                        getStartTime());
                        TaskDatabase.getInstance(context).removeItems(
                                getStartTime(), pingItemsToSend);

                        // 上报本地缓存中的数据
                        RequestManager.getInstance(context).upload(connection, settings,
                                pingItemsToSend,
                                new UploadCompleteListener(this));
                    }
                    // The report clock resets even when no connection is open, so cached items
                    // wait for the next interval.
                    lastPingTime = now;
                    now = 0;
                }
            }
        } catch (Exception e) {
            // 出现异常时标记任务失败
            failed = true;
            BmobLog.i("PingTask--->执行异常:"+e.getMessage());
        }

    }

    public static int getRemaining(PingTask mPingTask) {
        return mPingTask.remaining;
    }
}
