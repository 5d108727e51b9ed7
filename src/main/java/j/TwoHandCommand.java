/*
 * Handles the second handshake reply. On success it writes a startTask request and a network-info
 * request to the channel, reports success to ShakeHandListener.onTwoHands, and then uploads the
 * stored ping records for each pending ConnectTask. On a status error or an exception, it reports
 * the code and message to the same listener method on the calling thread. clear removes the
 * request that matches the stored packet's type and key.
 */
package j;

import android.content.Context;

import com.bmob.btp.callback.CommonListener;
import com.bmob.btp.callback.ShakeHandListener;
import com.bmob.utils.BmobLog;

import h.ByteUtils;

import n.ResponsePacket;

import o.Item;

import request.Request;
import request.RequestFlags;
import request.RequestManager;

import r.ConnectTask;

import s.CommandKey;
import s.ResultCode;

import v.PingStore;

import w.Channel;

import java.util.List;

import unnamed.PingUploadCallback;

/**
 * 二次握手命令处理
 */
public class TwoHandCommand extends BaseCommand {

	private Context context;
	private ShakeHandListener listener;
	private ResponsePacket packet;

	@Override
	public final int getCommandType() {
		return this.packet.getType();
	}

	@Override
	public final CommandKey getCommandKey() {
		return this.packet.getKey();
	}

	@Override
	public final void execute(Context context, Channel channel, Request request) {
		this.context=context;
		this.packet=request.getResponse();
		listener=(ShakeHandListener) request.getListener();
		try{
			byte[] data=this.packet.getData();
			byte[] status=new byte[]{data[0],data[1]};
			int code=ByteUtils.bytesToInt(status)+30000;//服务端返回的是相对于30000的偏移量
			BmobLog.i("command:Two hand返回码= "+code);
			ResultCode statusCode= ResultCode.fromCode(code);
			if(statusCode==ResultCode.Success) {
				Request config= RequestManager.getInstance(context).startTask();
				Request netInfo= RequestManager.getInstance(context).createRequest((CommonListener) null);
				// If the channel is closed, both requests are only flagged ERROR instead of
				// written; the listener is still told success, and sendFiles still runs.
				if(channel!=null&&channel.isOpen()){
					channel.write(config.encode());
					channel.write(netInfo.encode());
				}else{
					config.setFlags(RequestFlags.ERROR);
					netInfo.setFlags(RequestFlags.ERROR);
				}
				
				if(listener!=null){
					listener.onTwoHands(channel, code, "success");
				}
				sendFiles(context, channel);
			}else {
				BmobLog.i("command:Two hand返回错误："+code);
				if(listener!=null){
					listener.onTwoHands(channel, code, ResultCode.describe(statusCode));
				}
			}
		} catch (Exception e) {
			BmobLog.i("command:Two hand："+e);
			if(listener!=null){
				listener.onTwoHands(channel, ResultCode.SDK_ERROR_PARSE_EXCEPTION.getValue(), e.getMessage());
			}
		} 
	}

	private void sendFiles(Context context, Channel channel){
		List<ConnectTask> tasks= com.bmob.utils.This.Code(context, true);
		if(tasks!=null&&tasks.size()>0){
			int size=tasks.size();
			for(int i=0;i<size;i++){
				final ConnectTask task=tasks.get(i);
				// Ping records are looked up by each task's start time.
				List<Item> ping_items=PingStore.getInstance(context).getPings(task.getStartTime());
				
				//标记为已经执行
				PingStore.getInstance(context).markPingFinished(task.getStartTime(),ping_items);
				RequestManager.getInstance(context).dispatch(channel, task.getSettings(), ping_items, new PingUploadCallback(this, context, task));
			}
		}
		
	}
	
	/**
	 * 判断当前命令是否执行完成。
	 */
	@Override
	public final boolean isFinished() {
		// Always false; the inherited finished flag is never set here.
		return false;
	}

	@Override
	public final void onRelease() {

	}

	@Override
	public final void clear(){
		RequestManager.getInstance(context).removeRequest(getCommandType(), getCommandKey());
	}
}
