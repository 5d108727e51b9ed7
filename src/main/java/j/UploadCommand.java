/*
 * Drives a chunked file upload over the channel, with execute running once per reply. Byte 2 of
 * the payload separates the file handshake reply (0), whose JSON configures UploadManager, from
 * later chunk acknowledgements. Both paths choose how to continue from a sign or type flag: send
 * chunks in a loop until the manager reports completion, send one partial chunk, or finish by
 * building the file URL, posting success and removing the request. Progress, success and errors
 * reach the UploadListener through main-thread posts, and a failed write sets cancelled and flags
 * the request ERROR.
 */
package j;

import android.content.Context;

import com.bmob.btp.callback.UploadListener;
import com.bmob.utils.BmobLog;

import g.PrefsHelper;

import h.ByteUtils;

import m.UploadManager;

import n.CommandPacket;
import n.ResponsePacket;

import o.FileSource;
import o.ProtocolInfo;

import request.Request;
import request.RequestFlags;
import request.RequestManager;

import s.FileTypeFlags;
import s.ResultCode;
import s.CommandKey;

import w.Channel;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传命令处理
 */
public class UploadCommand extends BaseCommand {

	private ResponsePacket packet;
	private UploadListener listener;
	/**
	 * The sign from the handshake reply; it is read only inside handleHandshake.
	 */
	private int resultSign=0;
	private UploadManager uploadTask;
	private Context context;
	private Channel channel;
	private FileSource params;
	private Request callback;
	private boolean cancelled=false;//发送失败后置为true，不再继续发送分片
	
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
		callback=request;
		packet=request.getResponse();
		uploadTask=UploadManager.getInstance(context);
		this.channel=channel;
		listener=(UploadListener) request.getListener();
		params=(FileSource) request.getAttachment();
		// The shared UploadManager instance receives this request's file source on every reply,
		// before the payload is parsed.
		uploadTask.setFileSource(params);
		try{
			byte[] data=packet.getData();
			byte[] status=new byte[]{data[0],data[1]};
			byte varCode=data[2];
			int code=ByteUtils.bytesToInt(status)+30000;//服务端返回的是相对于30000的偏移量
			ResultCode resultCode= ResultCode.fromCode(code);
			if(resultCode==ResultCode.Success) {
				if(varCode==0) {
					// The handshake JSON starts at byte 3, after the status bytes and varCode.
					byte[] jsonByte=new byte[data.length-3];      
					for(int j=0;j<jsonByte.length;j++) {  
						jsonByte[j]=data[j+3];  
					}
					String result=ByteUtils.bytesToString(jsonByte);
					BmobLog.i("CommandUpload-->接收到的文件握手返回："+result);
					ProtocolInfo params= new ProtocolInfo(new JSONObject(result));
					uploadTask.setFileAttributes(params);
					// prepareUpload runs after the attributes are set and before any chunk is
					// sent, because handleHandshake reads chunk positions from the manager.
					uploadTask.prepareUpload();
					handleHandshake(params);
				}else {
					handleResponse(data);
				}
			}else {
				BmobLog.i("CommandUpload-->状态码错误："+code);
				postError(listener,code,ResultCode.describe(resultCode));
			}
		
		} catch (Exception e) {
			BmobLog.i("CommandUpload-->解析数据包错误："+e);
			postError(listener, ResultCode.SDK_ERROR_PARSE_EXCEPTION.getValue(), e.getMessage());
		} 
	}
	
	/**
	 * 返回上传是否已完成
	 */
	@Override
	public final boolean isFinished() {
		return finished;
	}

	@Override
	public final void onRelease() {

	}

	@Override
	public final void clear(){}
	
	
	private void handleHandshake(ProtocolInfo fileParams){
		// Marks the request active before any chunk is written.
		callback.setFlags(RequestFlags.FLAG_ACTIVE);
		resultSign=fileParams.getSign();
		int chunkPos=0;
		// New files start at chunk 0, and resume and partial signs start at the manager's
		// getExtraChunks value; any other sign leaves the position at 0.
		if(resultSign==FileTypeFlags.FLAG_NEW) {
			chunkPos=0;
		}else if(resultSign==FileTypeFlags.FLAG_RESUME) {
			chunkPos= uploadTask.getExtraChunks();
		}else if(resultSign==FileTypeFlags.FLAG_PARTIAL) {
			chunkPos= uploadTask.getExtraChunks();
		}
		if(resultSign==0|| resultSign ==FileTypeFlags.FLAG_NEW || resultSign ==FileTypeFlags.FLAG_RESUME){
			// Stops when the manager reports completion or when a send fails and sets cancelled;
			// chunkPos rises by one for each chunk written.
			while(!cancelled){
				if(uploadTask.isComplete())break;
				sendChunk(false,chunkPos);
				chunkPos++;
			}
		}else if(resultSign ==FileTypeFlags.FLAG_PARTIAL){
			// A partial sign sends just one chunk and does not mark it done; the next
			// acknowledgement decides what follows.
			sendChunk(true,chunkPos);
		}else if(resultSign ==FileTypeFlags.FLAG_FINISHED){
			String url= fileParams.getUrl();
			String root=new PrefsHelper(context).getValue("userDns","");
			String completeFile=root+url;
			postUploadSuccess(listener, uploadTask.getFileName(),completeFile);
			finishUpload(completeFile);
		}
	}
	
	private void handleResponse(byte[] data){
		// Acknowledgement layout: status at bytes 0-1, varCode at 2, type at 3, then the next
		// chunk index in 2 or 4 bytes depending on the file's length type.
		byte type=data[3];	
		int length_type= uploadTask.getFileAttributes().getLengthType();
		int nextChunkLen=0;
		if(length_type==0){
			nextChunkLen=2;
		}else if(length_type==1){
			nextChunkLen=4;
		}
		byte[] lenByte=new byte[nextChunkLen];
		for(int j=0;j<lenByte.length;j++){
			lenByte[j]=data[j+4];
		}
		int chunkPos=ByteUtils.bytesToInt(lenByte);

		if(type==0|| type ==FileTypeFlags.FLAG_NEW || type ==FileTypeFlags.FLAG_RESUME){
			while(!cancelled){
				if(uploadTask.isComplete())break;
				sendChunk(false,chunkPos);
				chunkPos++;
			}
		}else if(type ==FileTypeFlags.FLAG_PARTIAL){
			sendChunk(true,chunkPos);
		}else if(type ==FileTypeFlags.FLAG_FINISHED){
			// For example, with a 2-byte index and a 30-byte payload, the JSON info is the last 24
			// bytes, starting at offset 6.
			int infoLen=data.length-2-1-1-nextChunkLen;//去掉状态码、varCode、type和分片序号字段
			byte[] infoBytes=new byte[infoLen];
			for(int j=0;j<infoBytes.length;j++){
				infoBytes[j]=data[j+2+1+1+nextChunkLen];
			}
			String info=ByteUtils.bytesToString(infoBytes);
			try {
				JSONObject json=new JSONObject(info);
				String url=json.getString("un");
				String root=new PrefsHelper(context).getValue("userDns","");
				String completeFile=root+url;
				postUploadSuccess(listener, uploadTask.getFileName(),completeFile);
				finishUpload(completeFile);
			} catch (JSONException e) {
				e.printStackTrace();
				postError(listener, ResultCode.SDK_ERROR_PARSE_EXCEPTION.getValue(), e.getMessage());
			}	
		}

	}

	private void sendChunk(boolean isPartial, int chunkPos){
		try {
			// Each chunk is sent as a new CommandPacket that reuses this reply's type and key,
			// with content the manager builds for that index.
			CommandPacket packet=new CommandPacket((short)getCommandType(), getCommandKey(), uploadTask.buildUploadContent(chunkPos));		
			ByteBuffer buf=packet.toBuffer();
			if(channel!=null&&channel.isOpen()){
				channel.write(buf);
				// Progress is computed from the chunk index on this thread and posted to the main
				// looper as a fixed value.
				final int prg= uploadTask.getProgress(chunkPos);
				postResponse(new Runnable() {
					@Override
					public void run() {
						listener.onProgress(prg);
					}
				});
				//if it is ordinary chunk,should be mark
				if(!isPartial){
					uploadTask.markChunkDone(chunkPos);
					// Resets the flag after a successful ordinary write.
					cancelled=false;
				}
			}else{
				cancelled=true;
				callback.setFlags(RequestFlags.ERROR);
				postError(listener, ResultCode.SDK_ERROR_CONNECT_SOCKET_FAIL.getValue(), ResultCode.describe(ResultCode.SDK_ERROR_CONNECT_SOCKET_FAIL));
			}
			((Buffer) buf).clear();
		} catch (Exception e) {
			cancelled=true;
			callback.setFlags(RequestFlags.ERROR);
			postError(listener, ResultCode.SDK_ERROR_UPLOADING_EXCEPTION.getValue(), ResultCode.describe(ResultCode.SDK_ERROR_UPLOADING_EXCEPTION));
		}
	}

	private void finishUpload(String completeFile){
		// Resets the manager with the final URL, then marks the command finished, flags the
		// request FLAG_DONE and removes it from the request queue by type and key.
		uploadTask.resetUpload(completeFile);
		finished=true;
		callback.setFlags(RequestFlags.FLAG_DONE);
		//remove the task which has finished in the request queue
		RequestManager.getInstance(context).removeRequest(getCommandType(), getCommandKey());
	}

}
