/*
 * Handles the first handshake reply: it decrypts the payload into access and secret keys and
 * starts the channel's session with them, passing a SessionStartCallback. Bytes 0-1 hold the
 * status, byte 2 is not read, bytes 3-18 are a 16-byte IV, and the rest is ciphertext that is
 * decrypted with AES and then with DES. Errors go to ShakeHandListener.onOneHands on the calling
 * thread. isFinished is always true, and onRelease closes the channel stored by execute.
 */
package j;

import android.content.Context;

import com.bmob.btp.callback.ShakeHandListener;
import com.bmob.utils.BmobLog;

import g.AppInfo;

import h.ByteUtils;

import crypto2.Crypto;
import crypto2.Packet;

import n.ResponsePacket;

import o.Credential;

import request.Request;
import request.RequestManager;

import s.CipherType;
import s.CommandKey;
import s.ResultCode;

import w.Channel;

import java.net.InetSocketAddress;

import org.json.JSONObject;

import unnamed.SessionStartCallback;

/**
 * 一握手响应处理
 */
public class OneHandCommand extends BaseCommand {

	/**
	 * Set from the request in execute and may be null, so every call on it is guarded.
	 */
	public ShakeHandListener listener;
	private Context context;
	private Channel channel;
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
		this.context=context;
		packet=request.getResponse();
		this.channel=channel;
		listener=(ShakeHandListener) request.getListener();
		try{
			byte[] data=packet.getData();	
			byte[] status=new byte[]{data[0],data[1]};
			int code=ByteUtils.bytesToInt(status)+30000;//服务端返回的是相对于30000的偏移量
			ResultCode statusCode= ResultCode.fromCode(code);
			if(statusCode == ResultCode.Success) {
				//iv 16 bytes
				byte[] encryptIv = new byte[16];
				for (int j = 0; j < encryptIv.length; j++) {
					encryptIv[j] = data[j + 1 + 2];
				}
				//encrypted data
				byte[] unencryAeResult = new byte[data.length - 17 - 2];
				for (int i = 0; i < unencryAeResult.length; i++) {
					unencryAeResult[i] = data[i + 17 + 2];
				}
				//low 8 byte
				String key4aeDec = AppInfo.getAppKey(context);
				String jsIp =  com.bmob.utils.This.C(true);
				// Port 100 plays no part in the key; building the socket address resolves the host
				// into its raw address bytes.
				InetSocketAddress addr = new InetSocketAddress(jsIp, 100);
				byte[] dns = addr.getAddress().getAddress();
				// The 8-byte DES key takes the leading bytes of the resolved address and fills the
				// rest from the app key's encoded bytes. An IPv4 address gives 4 address bytes
				// followed by the first 4 app key bytes, while a 16-byte IPv6 address fills all 8.
				byte[] keyData = new byte[8];

				int dnsLen = dns.length;
				byte[] appUtf8Bytes = key4aeDec.getBytes(com.bmob.utils.thing.jK);
				int appPos = 0;
				for (int i = 0; i < keyData.length; i++) {
					if (i < dnsLen) {
						keyData[i] = dns[i];
					} else {
						keyData[i] = appUtf8Bytes[appPos];
						appPos++;
					}
				}
				byte[] aesResult = Crypto.decrypt(unencryAeResult, encryptIv,CipherType.AES);

				byte[] descryptResult = Crypto.decrypt(aesResult, keyData,CipherType.DES);

				// The DES output is wrapped in a Packet, and its payload is read as JSON text
				// holding the credentials.
				byte[] realData = new Packet(descryptResult, null,(byte) 1).getPayload();
				String jsonStr= ByteUtils.bytesToString(realData);
				Credential keys=new Credential(new JSONObject(jsonStr));
				BmobLog.i("command:One hand解密成功");
				//用解密得到的密钥启动会话
				this.channel.getSession().start(keys.getAccessKey(), keys.getSecretKey(), new SessionStartCallback(this, context, keys));
			}else {
				BmobLog.i("command:One hand返回错误："+code);
				if(listener!=null){
					listener.onOneHands(code, ResultCode.describe(statusCode));
				}
			}

		} catch (Exception e) {
			BmobLog.i("command:One hand："+e);
			if(listener!=null){
				listener.onOneHands(ResultCode.SDK_ERROR_PARSE_EXCEPTION.getValue(), e.getMessage());
			}
		} 
	}

	/**
	 * 判断当前命令是否执行完成。
	 */
	@Override
	public final boolean isFinished() {
		// Returns true regardless of how execute turned out.
		return true;
	}

	/**
	 * 在执行完命令后执行释放一些资源。
	 */
	@Override
	public final void onRelease() {
		//关闭通道
		channel.close();
	}

	@Override
	public final void clear(){
		RequestManager.getInstance(context).removeRequest(getCommandType(), getCommandKey());
	}

}
