/*
 * Default command handler that the concrete commands extend. It supplies no-op lifecycle methods
 * and helpers that wrap listener callbacks in Runnables and post them to the main looper, so
 * commands running off the main thread can notify UI code. Subclasses set the shared finished flag
 * when their work is done, and isFinished reports it unless a subclass overrides it.
 */
package j;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bmob.btp.callback.BaseListener;
import com.bmob.btp.callback.UploadListener;
import com.bmob.btp.callback.VideoPlayListener;

import o.VideoPlayResult;

import request.Request;

import s.CommandKey;

import w.Channel;

/**
 * 命令基类，提供将回调投递到主线程的方法
 */
public class BaseCommand implements CommandHandler {

	/**
	 * Volatile because the thread running execute writes it, and another thread may read it
	 * through isFinished.
	 */
	protected volatile boolean finished=false;

	@Override
	public int getCommandType() {
		return 0;
	}

	public CommandKey getCommandKey() {
		return null;
	}

	@Override
	public void execute(Context context, Channel channel, Request request) {

	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	public void onRelease() {

	}
	
	@Override
	public void clear(){}
	
	/**
	 * 将回调投递到主线程执行，例如通知UI刷新数据等
	 */
	public static void postResponse(Runnable r) {
		// Each call creates a new Handler bound to the main looper; the Runnable runs later, after
		// the caller has returned.
		new Handler(Looper.getMainLooper()).post(r);
	}

	/**
	 * 上传成功时将结果返回给主线程
	 */
	public final void postUploadSuccess(final UploadListener listener, final String filename, final String result) {
		postResponse(new Runnable() {
			@Override
			public void run() {
				listener.onSuccess(filename,result);
			}
		});
	}

	/**
	 * 返回回放的结果给主线程
	 */
	public final void postVideoPlay(final VideoPlayListener listener, final VideoPlayResult result) {
		postResponse(new Runnable() {
			@Override
			public void run() {
				listener.onSuccess(result);
			}
		});
	}

	/**
	 * 出现错误时将错误信息返回给主线程
	 */
	public final void postError(final BaseListener listener, final int code, final String msg) {
		postResponse(new Runnable() {
			@Override
			public void run() {
				listener.onError(code, msg);
			}
		});
	}
	
}
