/*
 * Handles one download response packet per call to execute: a two-byte status code comes first,
 * then a flag byte that selects between a JSON handshake and a data chunk. A handshake loads the
 * download info into the file manager, prepares the file and sends a START request back with the
 * chunk count to begin from. A data chunk is written at its offset in the cache file, gunzipped
 * when the transfer type is 1, then marked done and reported as progress. When the cache is
 * complete, a finished event is posted, the server is told, and the request is removed from the
 * request manager.
 */
package command;

import android.content.Context;

import com.bmob.btp.callback.DownloadListener;
import com.bmob.utils.BmobLog;

import net.Connection;
import packet.CommandPacket;
import packet.ResponsePacket;
import protocol.CommandKey;
import s.FileTypeFlags;
import protocol.ResultCode;
import request.Request;
import request.RequestManager;
import request.RequestState;
import storage.FileManager;
import transfer.DownloadInfo;
import transfer.DownloadSpec;
import unnamed.DownloadFinishedEvent;
import unnamed.DownloadProgressEvent;
import util.ByteUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class CommandDownload extends Command {
	/**
	 * Set from the download spec's type during the handshake and read only there.
	 */
	private int transferMode = 0;
	private ResponsePacket request;

	private Connection channel;

	private DownloadListener listener;
	private Context context;
	private FileManager fileManager;
	private Request handler;
	private DownloadSpec downloader;

	@Override
	public final int getCommandType() {
		return request.getCommandType();
	}

	@Override
	public final CommandKey getCommandKey() {
		return request.getCommandKey();
	}

	@Override
	public final void execute(Context ctx, Connection channel, Request handler) {
		this.context = ctx;
		fileManager = FileManager.getInstance(ctx);
		this.handler = handler;
		request = handler.getResponse();
		listener = (DownloadListener) handler.getListener();
		downloader = (DownloadSpec) handler.getAttachment();
		fileManager.setFileSpec(downloader);
		this.channel = channel;

		try {
			byte[] body = request.getBody();

			byte[] codeBytes = new byte[2];
			for (int i = 0; i < 2; i++)
				codeBytes[i] = body[i];
			byte isJsonFlag = body[2];

			// The status travels relative to 30000, so a raw value of 5 becomes code 30005 before
			// the lookup.
			int code = ByteUtils.bytesToInt(codeBytes) + 30000;
			ResultCode resultCode = ResultCode.fromValue(code);

			if (resultCode != ResultCode.Success) {
				BmobLog.i("CommandDownload-->状态码错误：" + code);
				postError(listener, code, ResultCode.describe(resultCode));
			} else {
				if (isJsonFlag == 0) {
					// The handshake text is everything after the three header bytes (two for
					// status, one for the flag).
					byte[] first2Kdata = new byte[body.length - 3];
					for (int i = 0; i < first2Kdata.length; i++)
						first2Kdata[i] = body[i + 3];
					String jsonData = ByteUtils.bytesToString(first2Kdata);
					BmobLog.i("CommandDownload 接收到的文件握手信息：" + jsonData);

					DownloadInfo info = new DownloadInfo(new JSONObject(jsonData));

					fileManager.setDownloadInfo(info);

					fileManager.prepareFile();

					int tType = downloader.getType();
					handler.setFlags(RequestState.TRANSFERRING);
					transferMode = tType;
					// resumed transfers start from the chunks already saved
					int lastProgress = 0;
					// START and any unlisted type keep 0, while RESUME and RETRY both begin from
					// the file manager's saved chunk count.
					if (transferMode == FileTypeFlags.START) {
						lastProgress = 0;
					} else if (transferMode == FileTypeFlags.RESUME) {
						lastProgress = fileManager.getSavedChunks();
					} else if (transferMode == FileTypeFlags.RETRY) {
						lastProgress = fileManager.getSavedChunks();
					}

					// The request type sent is always START; only the start position differs
					// between modes.
					notifyServer(FileTypeFlags.START, lastProgress);

				} else {
					handleData(body);
				}
			}
		} catch (Exception e) {
			BmobLog.i("CommandDownload-->解析数据包错误：" + e);
			postError(listener, ResultCode.SDK_ERROR_PARSE_EXCEPTION.getValue(),
					e.getMessage());
		}
	}

	@Override
	public final boolean isFinished() {
		// Becomes true only in finishDownload.
		return finished;
	}

	@Override
	public final void onRelease() {
		if (!fileManager.isCacheComplete()) {
			// Stores the chunk record only for an incomplete cache, since a finished download has
			// already been reset.
			fileManager.saveDownloadedChunks(fileManager.getDownloadedChunks());
		}
	}

	@Override
	public final void clear() {
	}

	private void handleData(byte[] body) {
		RandomAccessFile raf = null;
		int blockIndexLen = 2;
		// Index type 0 means a two-byte chunk index and 1 a four-byte one; any other value keeps
		// the default of 2.
		int cs = fileManager.getDownloadInfo().getBlockIndexType();
		if (cs == 0) {
			blockIndexLen = 2;
		} else if (cs == 1) {
			blockIndexLen = 4;
		}

		byte[] blockIndexBytes = new byte[blockIndexLen];
		for (int i = 0; i < blockIndexBytes.length; i++)
			blockIndexBytes[i] = body[i + 3];

		int chunkIndex = ByteUtils.bytesToInt(blockIndexBytes);

		int bufferSize = fileManager.getBufferSize();

		// The offset is computed as a long because skipBytes takes an int; with a 65536-byte
		// buffer, index 40000 gives 2,621,440,000, which is above Integer.MAX_VALUE, so the packet
		// is dropped with only a log line.
		if (chunkIndex < 0
				|| (long) chunkIndex * bufferSize > Integer.MAX_VALUE) {
			BmobLog.i("CommandDownload-->chunk index out of range: " + chunkIndex);
			return;
		}

		try {
			raf = new RandomAccessFile(fileManager.getCachePath(), "rw");
			raf.skipBytes(chunkIndex * bufferSize);
			byte[] data = new byte[body.length - 3
					- blockIndexLen];
			for (int i = 0; i < data.length; i++)
				data[i] = body[i + 3 + blockIndexLen];

			// Type 1 payloads are gzip data; at most one buffer's worth of inflated bytes is
			// written.
			if (fileManager.getTransferType() == 1) {
				int read = -1;
				byte[] buffer = new byte[fileManager.getBufferSize()];
				ByteArrayInputStream srcStream = new ByteArrayInputStream(data);
				GZIPInputStream gzipper = new GZIPInputStream(srcStream);
				int remaining = bufferSize;
				boolean tooLarge = false;
				try {
					while (remaining > 0
							&& (read = gzipper.read(buffer, 0,
									Math.min(bufferSize, remaining))) != -1) {
						raf.write(buffer, 0, read);
						remaining -= read;
					}
					// After a full buffer, one extra byte read detects oversized content; the
					// stream is closed before the exception is thrown, and the catch below reports
					// it as a parse error.
					if (remaining <= 0 && gzipper.read() != -1) {
						tooLarge = true;
					}
				} finally {
					gzipper.close();
				}
				if (tooLarge) {
					throw new IOException("chunk exceeds buffer size");
				}
			} else {
				raf.write(data, 0, data.length);
			}

			fileManager.markChunkDone(chunkIndex);

			// Marking comes first so that the progress value includes this chunk.
			int progress = fileManager.getProgress(chunkIndex);

			Command.postResponse(new DownloadProgressEvent(this, listener,
					fileManager.getCachePath(), progress));

		} catch (Exception e) {
			postError(listener, ResultCode.SDK_ERROR_PARSE_EXCEPTION.getValue(),
					e.getMessage());
		} finally {
			// This runs in finally, so completion is checked even after a failed chunk.
			if (fileManager.isCacheComplete()) {
				finishDownload();
			}
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * The FINISH notice reads the downloaded chunk count before resetCache clears the cache state,
	 * and the request is removed last.
	 */
	private void finishDownload() {
		Command.postResponse(new DownloadFinishedEvent(this, listener,
				fileManager.getCachePath()));

		notifyServer(FileTypeFlags.FINISH,
				fileManager.getDownloadedChunks());

		fileManager.resetCache();
		this.finished = true;
		handler.setFlags(RequestState.COMPLETED);
		RequestManager.getInstance(context).removeRequest(getCommandType(),
				getCommandKey());
	}

	private void notifyServer(int type, int start) {
		try {
			// The command type is narrowed to a short for the packet header.
			short v = (short) getCommandType();
			CommandKey k = getCommandKey();
			CommandPacket packet = new CommandPacket(v, k, fileManager.buildPacket(type, start));
			ByteBuffer buffer = packet.toBuffer();
			if (channel != null && channel.isOpen()) {
				channel.write(buffer);
			} else {
				// A closed or missing channel marks the request as ERROR and reports a socket
				// failure, while exceptions are only logged.
				handler.setFlags(RequestState.ERROR);
				postError(
						listener,
						ResultCode.SDK_ERROR_CONNECT_SOCKET_FAIL.getValue(),
						ResultCode.describe(ResultCode.SDK_ERROR_CONNECT_SOCKET_FAIL));
			}
		} catch (Exception e) {
			BmobLog.i("notifyServer--->type = " + type + "错误异常："
					+ e.getMessage());
		}
	}
}
