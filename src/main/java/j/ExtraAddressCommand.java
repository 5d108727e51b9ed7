/*
 * Handles a reply that lists extra server addresses. After checking the two-byte status, it parses
 * the remaining bytes as a JSON array and acts on each entry by its type. Type 0 stores an extra
 * IP and port in preferences. Network-type entries start a ConnectTask on the TaskScheduler; when
 * no external IP has been stored yet, it first dispatches a NetworkIpCallback. Errors are only
 * logged: no listener is notified and finished is never set here.
 */
package j;

import android.content.Context;

import com.bmob.utils.BmobLog;

import g.PrefsHelper;

import h.ByteUtils;

import n.ResponsePacket;

import o.ExtraAddressInfo;

import request.Request;
import request.RequestManager;

import r.ConnectTask;
import r.TaskScheduler;

import s.AddressType;
import s.CommandKey;
import s.ResultCode;

import w.Channel;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.NetworkIpCallback;

/**
 * 附加地址信息命令处理
 */
public class ExtraAddressCommand extends BaseCommand {

	private ResponsePacket packet;

	@Override
	public final int getCommandType() {
		return packet.getType();
	}

	@Override
	public final CommandKey getCommandKey() {
		return packet.getKey();
	}

	@Override
	public final void execute(Context context, Channel channel, Request request) {
		this.packet=request.getResponse();
		try{
			if(packet!=null){
				byte[] data=packet.getData();
				byte[] status=new byte[]{data[0],data[1]};
				int code=ByteUtils.bytesToInt(status)+30000;//服务端返回的是相对于30000的偏移量
				ResultCode statusCode= ResultCode.fromCode(code);
				if(statusCode==ResultCode.Success){
					// The array starts right after the two status bytes; data replies also carry a
					// subtype, but these do not.
					byte[] jsonByte=new byte[data.length-2];
					for(int j=0;j<jsonByte.length;j++){
						jsonByte[j]=data[j+2];
					}
					String jsonStr= ByteUtils.bytesToString(jsonByte);
					JSONArray json=new JSONArray(jsonStr);
					int len=json.length();
					if(len>0){
						for(int i=0;i<len;i++){
							JSONObject data2=json.getJSONObject(i);
							ExtraAddressInfo params=new ExtraAddressInfo(data2);
							//持久化返回的数据
							PrefsHelper sp=new PrefsHelper(context);
							if(params.getType()==0){
								String ip=params.getIp();
								String port=params.getPort();
								sp.putValue("extra_ip", ip);
								sp.putValue("extra_port", port);
							}else if(params.getType()==AddressType.TYPE_NETWORK){//外网地址
								TaskScheduler tm= TaskScheduler.getInstance(context);
								String network_ip=sp.getValue("network_ip","");
								// network_ip is written by DataCommand's subtype 3 reply. An empty
								// value means it is not known yet, so the callback is handed the
								// scheduler and the address so it can continue later.
								if(network_ip.equals("")){
									RequestManager.getInstance(context).dispatch(channel, new NetworkIpCallback(this, context, channel, params, tm));
								}else{
									tm.addTask(new ConnectTask(context,channel, params,network_ip));
									// Each network entry in the array starts its own thread
									// running the scheduler.
									new Thread(tm).start();
								}					
							}
						}
					}
				}else{
					BmobLog.i("CommandExtraAddress-->状态码错误："+code);
				}
			}
			
		}catch(Exception e){
			BmobLog.i("CommandExtraAddress解析返回的数据出错："+e);
		}
		
	}

	/**
	 * 判断当前命令是否执行完成。
	 */
	@Override
	public final boolean isFinished() {
		return this.finished;
	}


	@Override
	public final void onRelease() {

	}

	@Override
	public final void clear(){}
	
}
