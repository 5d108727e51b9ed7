/*
 * Uploads a file in chunks of up to SIZE bytes through the request manager. upload reads the first
 * chunk, Base64-style encodes it through CommonUtils and sends a create request handled by
 * FileCreateCallback; later chunks go through uploadChunk with ChunkUploadCallback. Callbacks
 * reach back through the static sendChunk and retryUpload, and retryChunk allows up to three
 * resends of the same chunk. The RandomAccessFile opened in the constructor stays open for every
 * read.
 */
package g;

import android.content.Context;

import api.ApiRequest;

import cn.bmob.v3.listener.XUploadListener;
import cn.bmob.v3.requestmanager.RequestManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import request.RequestConfig;

import unnamed.ChunkUploadCallback;
import unnamed.FileCreateCallback;

public final class FileUploader {

	private String lastCtx;
	private int retryCount = 0;
	/**
	 * Chunk size in bytes, 524288, used as the read length for the first chunk.
	 */
	public static int SIZE = 512 * 1024; // 0.5M
	public XUploadListener listener;

	private ApiRequest request;
	private RandomAccessFile raf;
	public File file;
	private Context context;
	private RequestManager requestManager;

	public FileUploader(Context context, File file, XUploadListener listener) {
		try {
			this.file = file;
			this.listener = listener;
			raf = new RandomAccessFile(this.file, "r");
			requestManager = RequestManager.getInstance(context);
			this.context = context;
		} catch (FileNotFoundException e) {
			// If the file cannot be opened, raf stays null and the first read throws
			// FileNotFoundException, which upload reports to the listener as code -1.
			e.printStackTrace();
		}
	}

	public final void upload() {
		try {
			// The second argument is a length, not an end offset; for a 300 KiB file the read is
			// clamped to 307200 bytes.
			String data = readEncoded(0, SIZE);
			JSONObject paramsObj = new JSONObject();
			JSONObject infoObj = new JSONObject();
			infoObj.put("filename", file.getName());
			infoObj.put("filesize", file.length());
			paramsObj.put("data", infoObj);
			paramsObj.put("c", "Fack");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("params", paramsObj);
			params.put("file", data);
			request = new ApiRequest(context, 1, "file", "/8/mkfile", params);
			requestManager = RequestManager.getInstance(context);
		} catch (Exception e) {
			e.printStackTrace();
			listener.onFailure(-1, e.toString());
			return;
		}

		// This sets a static timeout that other requests made afterward also see.
		RequestConfig.timeout = 10000;
		requestManager.sendRequest(request, new FileCreateCallback(this));
	}

	/*
	 * 分块上传核心代码
	 */
	public void uploadChunk(final String lastCtx, final int offset,
			final String data, final XUploadListener listener)
			throws JSONException {
		JSONObject paramsObj = new JSONObject();
		JSONObject infoObj = new JSONObject();
		infoObj.put("ctx", data);
		infoObj.put("offset", offset);
		paramsObj.put("data", infoObj);
		paramsObj.put("c", "Fack");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("params", paramsObj);
		// The "file" entry carries lastCtx, while the chunk data string goes into "ctx" inside the
		// params.
		params.put("file", lastCtx);
		request = new ApiRequest(context, 1, "file", "/8/bput", params);
		requestManager = RequestManager.getInstance(context);

		requestManager.sendRequest(request, new ChunkUploadCallback(this, listener, lastCtx, offset, data));
	}

	public static boolean retryUpload(FileUploader uploader, String lastCtx,
			int offset, String data, XUploadListener listener) {
		return uploader.retryChunk(lastCtx, offset, data, listener);
	}

	private boolean retryChunk(String lastCtx, int offset, String data,
			XUploadListener listener) {
		boolean retry = false;
		// A new data value resets the counter, so each distinct chunk gets its own three tries:
		// the same data passed four times gives true, true, true, then false.
		if (!data.equals(this.lastCtx)) {
			this.lastCtx = data;
			retryCount = 0;
		}
		if (this.lastCtx.equals(data) && retryCount < 3) {
			retryCount++;
			postChunk(lastCtx, offset, data, listener);
			retry = true;
		}
		return retry;
	}

	public static void sendChunk(FileUploader uploader, String lastCtx,
			int offset, String data, XUploadListener listener) {
		uploader.postChunk(lastCtx, offset, data, listener);
	}

	private void postChunk(final String lastCtx, final int offset, final String data,
			XUploadListener listener) {
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("offset", offset);
			jsonObj.put("ctx", data);
			this.uploadChunk(lastCtx, offset, data, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads raw bytes and returns them encoded as a string for the JSON request body.
	 */
	public final String readEncoded(long begin, long end) throws IOException {
		byte[] data = readBytes(begin, (int) end);
		Logger.info("begin: " + begin + " end: " + end + " data: "
				+ data.length);
		String str = CommonUtils.encode(data);
		return str;
	}

	private byte[] readBytes(long offset, int limit) throws IOException {
		if (raf == null)
			throw new FileNotFoundException(file.getPath());

		// The file length is read on every call, so a file that grows between chunks is read up to
		// its current end.
		long length = raf.length();

		// clamp the limit to the end of the file
		if (offset + limit > length)
			limit = (int) (length - offset);

		byte[] data = new byte[limit];
		int total = 0;

		synchronized (data) {
			raf.seek(offset);

			// read may return fewer bytes than asked, so the loop continues until the buffer is
			// full or end of file returns 0 or -1.
			do {
				int read = raf.read(data, total, limit - total);
				if (read <= 0)
					break;
				total += read;
			} while (limit > total);
		}

		// otherwise will have to be truncated
		if (total != data.length) {
			if (total < 0)
				throw new IllegalArgumentException(0 + " > " + total);
			byte[] copy = new byte[total];
			System.arraycopy(data, 0, copy, 0, Math.min(data.length, total));
			return copy;
		}

		return data;
	}
}
