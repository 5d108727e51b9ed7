/*
 * Parses replies to general data requests and routes them to the request's listener according to a
 * two-byte subtype. execute takes the response packet from the request and keeps the context, so
 * that clear can later remove the matching request through RequestManager by the packet's type and
 * key. A reply holds a two-byte status, a two-byte subtype and a JSON body. Each subtype stores
 * values in preferences and/or reports success or an error to a listener, mostly through the
 * main-thread helpers.
 */
package j;

import android.content.Context;

import com.bmob.btp.callback.BaseListener;
import com.bmob.btp.callback.CommandListener;
import com.bmob.btp.callback.CommonListener;
import com.bmob.btp.callback.SubmitListener;
import com.bmob.btp.callback.ThumbnailListener;
import com.bmob.btp.callback.VideoPlayListener;
import com.bmob.utils.BmobLog;

import g.PrefsHelper;

import h.ByteUtils;

import n.ResponsePacket;

import o.DeveloperConfig;
import o.NetworkInfo;
import o.SliceTaskResult;
import o.ThumbnailResult;
import o.VideoPlayResult;

import request.Request;
import request.RequestManager;

import s.CommandKey;
import s.ResultCode;

import w.Channel;

import org.json.JSONObject;

/**
 * 数据命令处理
 */
public class DataCommand extends BaseCommand {

	private ResponsePacket packet;
	private Context context;
	
	@Override
	public final int getCommandType() {
		// Valid only after execute has stored a packet; before that, packet is null.
		return packet.getType();
	}

	@Override
	public final CommandKey getCommandKey() {
		return packet.getKey();
	}

	@Override
	public final void execute(Context context, Channel channel, Request request) {
		packet=request.getResponse();
		this.context=context;
		// With no response there is nothing to parse, and finished stays false.
		if(packet==null) {
			return;
		}
	    int subtype=0;
	    try {
			byte[] data=packet.getData();
			byte[] status=new byte[]{data[0],data[1]};
			// The two status bytes hold an offset from 30000, so a raw 0 gives 30000;
			// ResultCode.fromCode maps the absolute value.
			int code= ByteUtils.bytesToInt(status)+30000;//服务端返回的是相对于30000的偏移量
			ResultCode statusCode= ResultCode.fromCode(code);
			if(statusCode!=ResultCode.Success) {
				BmobLog.i("CommandGetData-->状态码错误："+code);
				if (request.getListener() != null)
					postError((BaseListener) request.getListener(), code, ResultCode.describe(statusCode));
				return;
			}
			// Bytes 2 and 3 select the kind of reply, and the JSON body starts at byte 4; for
			// example, a 10-byte payload yields a 6-byte body.
			byte[] subtypeData=new byte[]{data[2],data[3]};
			subtype= ByteUtils.bytesToShort(subtypeData);
			
			//请求类型不同，返回的数据包也是不一样的
			byte[] jsonByte=new byte[data.length-4];
			for(int j=0;j<jsonByte.length;j++){
				jsonByte[j]=data[j+4];
			}
			
			String jsonStr= ByteUtils.bytesToString(jsonByte);
			JSONObject json=new JSONObject(jsonStr);
			
			PrefsHelper sp=new PrefsHelper(context);
			
			if(subtype==0){
				BmobLog.i("CommandGetData0---->获取开发者配置信息:"+jsonStr);
				DeveloperConfig user=new DeveloperConfig(json);
				sp.putValue("userDns", user.getUserDns());
				sp.putValue("userFileLimit", String.valueOf(user.getFileLimit()));
				sp.putValue("userScaleModels", com.bmob.utils.This.V(user.getScaleModels()));
				// server_interval is stored here from the config; a subtype 3 reply later
				// overwrites the same key with the locally measured clock offset.
				sp.setLongValue("server_interval", user.getServerInterval());
				CommonListener listener=(CommonListener) request.getListener();
				if(listener!=null){
					listener.onSuccess();
				}
			}else if(subtype==1){
				BmobLog.i("CommandGetData1---->请求缩略图生成请求返回："+jsonStr);
				final ThumbnailListener listener=(ThumbnailListener) request.getListener();
				ThumbnailResult result = new ThumbnailResult(json);
				byte status2=result.getStatus();
				// Status 1 delivers the path and host, 0 reports a thumbnail submit failure, and
				// any other value produces no callback.
				if(status2==1) {
					// The download host is the stored userDns prefix joined with the host from the
					// reply; if the config reply has not been stored yet, the prefix is empty.
					String root=new PrefsHelper(context).getValue("userDns","");
					String host=root+result.getHost();
					final String path=result.getPath();
					final String downloadhost=host;
					postResponse(new Runnable() {
						@Override
						public void run() {
							listener.onSuccess(path, downloadhost);
						}
					});

				}else if(status2==0) {

					postError(listener,ResultCode.SDK_ERROR_THUMBNAIL_SUMBIT_TASK_FAIL.getValue(), ResultCode.describe(ResultCode.SDK_ERROR_THUMBNAIL_SUMBIT_TASK_FAIL));
				}
			}else if(subtype==2){
				BmobLog.i("CommandGetData2---->执行上报请求返回："+jsonStr);
				CommonListener listener=(CommonListener) request.getListener();
				int report=json.getInt("r");
				if(report==1){
					// This listener is called directly on the current thread, not posted to the
					// main looper.
					listener.onSuccess();
				}else{
					listener.onError(ResultCode.SDK_ERROR_REPORT_FAIL.getValue(), ResultCode.describe(ResultCode.SDK_ERROR_REPORT_FAIL));
				}
			}else if(subtype==3){
				BmobLog.i("CommandGetData3---->获取外网IP请求返回："+jsonStr);
				NetworkInfo ipinfo=new NetworkInfo(json);
				final String ip=ipinfo.getIp();
				long serverTime=ipinfo.getServerTime();
				long deviceTime=System.currentTimeMillis()/1000;
				// The offset is in seconds and is positive when the device clock is ahead; for
				// example, device 1000 and server 990 give 10.
				long interval=deviceTime-serverTime;
				sp.putValue("network_ip", ip);
				sp.setLongValue("server_interval", interval);
				final CommandListener listener=(CommandListener) request.getListener();
				listener.onSuccess(ip);
			}else if(subtype==4){//提交切片任务
				BmobLog.i("CommandGetData4---->提交切片任务请求返回："+jsonStr);
				final SubmitListener listener=(SubmitListener) request.getListener();
				SliceTaskResult result=new SliceTaskResult(json);
				byte status2=result.getStatus();

				final byte taskId=result.getTaskId();
				// Status 1 only logs, because the task is still running. Status 9 reports the
				// start with the task id, 3 delivers the output URL, and any other status is
				// mapped to an error code and message through ResultCode.
				if(status2==1){
					//提交成功
					BmobLog.i("CommandGetData4---->切片任务提交成功，正在执行中...");
				}else if(status2==9){
					postResponse(new Runnable() {
						@Override
						public void run() {
							listener.onStart(taskId);
						}
					});

				}else if(status2==3){
					final String outputUrl=result.getUrl();
					postResponse(new Runnable() {
						@Override
						public void run() {
							listener.onSuccess(outputUrl);
						}
					});
				}else{
					postError(listener,ResultCode.codeOf(status2), ResultCode.messageOf(status2));
				}
			}else if(subtype==5){//转换播放地址并获取广告链接的请求
				BmobLog.i("CommandGetData5---->转换播放地址并获取广告链接的请求返回："+jsonStr);
				final VideoPlayListener listener=(VideoPlayListener) request.getListener();
				VideoPlayResult result=new VideoPlayResult(json);
				// process receives this command's type and key and may return a different result
				// object, whose status then selects the callback. States 0 and 1 both deliver the
				// result, and state 2 reports a conversion failure.
				result=result.process(getCommandType(), getCommandKey());//处理返回逻辑
				byte state= result.getStatus();
				if(state==0) {
					postVideoPlay(listener, result);
				}else if(state==1) {
					postVideoPlay(listener, result);
				}else if(state==2) {
					//视频文件转换失败
					postError(listener,ResultCode.SDK_ERROR_VIDEO_PLAY_CONVERT_FAIL.getValue(), ResultCode.describe(ResultCode.SDK_ERROR_VIDEO_PLAY_CONVERT_FAIL));
				}
			}else if(subtype==6){//提交播放的统计信息的请求返回
				BmobLog.i("CommandGetData4---->提交播放的统计信息的请求返回："+jsonStr);
				//只记录日志，不做其他处理
			}
			
			// Reached only when no exception occurred and no status error returned early.
			finished=true;
		
		} catch (Exception e) {
			BmobLog.i("CommandGetData("+subtype+")解析返回的数据出错："+e);
			if (request.getListener() != null)
				postError((BaseListener) request.getListener(), ResultCode.SDK_ERROR_PARSE_EXCEPTION.getValue(), e.getMessage());
		}
	}
	
	/**
	 * 判断当前命令是否执行完成。
	 */
	@Override
	public final boolean isFinished() {
		// Returns false regardless of the finished flag that execute sets.
		return false;
	}

	@Override
	public final void onRelease() {
	}
	
	@Override
	public final void clear(){
		// Removes the pending request that matches this reply's type and key. It depends on
		// execute having run, because both values come from the stored packet and the context is
		// stored there.
		RequestManager.getInstance(context).removeRequest(getCommandType(), getCommandKey());
	}


}
