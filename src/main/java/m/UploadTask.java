/*
 * Tracks one chunked file upload as a process-wide singleton. setFileSpec and setFileAttributes
 * must be called first. prepareUpload records the file in DatabaseHelper if it is new and counts
 * the chunks still to send. buildUploadContent then reads one chunk from disk and frames it with
 * the sign byte and the encoded index, markChunkDone counts it off until isComplete is true, and
 * resetUpload stores the resulting URL.
 */
package m;

import android.content.Context;

import com.bmob.utils.BmobLog;

import h.ByteUtils;

import i.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import o.FileSource;
import o.ProtocolInfo;

import s.FileTypeFlags;

import v.DatabaseHelper;

public final class UploadTask {

	// 单例对象
	private static volatile UploadTask instance = null;
	private static Object lock = new Object();
	private Context context;

	private ProtocolInfo fileAttributes;
	private FileSource fileSpec;
	private int remainingChunks;
	private RandomAccessFile file;

	public static UploadTask getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null)
					instance = new UploadTask();
				// Only calls that find no instance set the context.
				instance.context = context;
			}
		}
		return instance;
	}

	public UploadTask() {
	}

	public ProtocolInfo getFileAttributes() {
		return fileAttributes;
	}

	public void setFileAttributes(ProtocolInfo fileAttributes) {
		this.fileAttributes = fileAttributes;
	}

	public void setFileSpec(FileSource fileSpec) {
		this.fileSpec = fileSpec;
	}

	private String getFilePath() {
		String filePath = null;
		if (null != fileSpec) {
			filePath = fileSpec.getFilePath();
			// An empty path or name counts as missing and comes back as null.
			if (filePath == null || filePath.equals("")) {
				filePath = null;
			}
		}
		return filePath;
	}

	public String getFileName() {
		String fileName = null;
		if (null != fileSpec) {
			fileName = fileSpec.getFileName();
			if (fileName == null || fileName.equals("")) {
				fileName = null;
			}
		}
		return fileName;
	}

	private long getTotalSize() {
		return null != fileSpec ? fileSpec.getFileSize() : 0;
	}

	private int getMode() {
		return null != fileAttributes ? fileAttributes.getMode() : 0;
	}

	public int getExtraChunks() {
		return null != fileAttributes ? fileAttributes.getExtraChunks() : 0;
	}

	private int getBufferSize() {
		return null != fileAttributes ? fileAttributes.getBufferSize() : 8192;
	}

	public int getProgress(int chunkIndex) {
		double offset = 1.0;
		int maxChunks = computeChunkCount();
		// The last chunk gives 100; with 40000 bytes and 8192-byte chunks, chunk 2 gives
		// 16384/40000, so 40.
		if (chunkIndex + 1 != maxChunks) {
			int bufferSize = getBufferSize();
			offset = (double) (bufferSize * chunkIndex) / getTotalSize();
		}
		return (int) (offset * 100.0);
	}

	/**
	 * 计算有多少块
	 */
	private int computeChunkCount() {
		int chunkCount = 1;
		long totalSize = getTotalSize();
		int bufferSize = getBufferSize();
		// Ceiling division: 40000 bytes at 8192 give 4 remainder 7232, so 5 chunks.
		if (totalSize > bufferSize) {
			chunkCount = (int) (totalSize / bufferSize);
			if ((int) (totalSize % bufferSize) != 0)
				chunkCount++;
		}
		return chunkCount;
	}

	public void prepareUpload() {
		// 计算分块数量
		int totalChunks = computeChunkCount();
		// 获取库存中存储信息
		boolean exist = DatabaseHelper.getInstance(this.context).existsUpload(getFilePath());
		if (!exist) {
			DatabaseHelper.getInstance(this.context).insertUpload(fileSpec, getBufferSize());
		}

		int remainCount = totalChunks;
		int sign = fileAttributes.getSign();
		// Extra chunks are subtracted only when the sign equals SIGN_RESUME and differs from
		// SIGN_FRESH, so 5 chunks with 2 extra leave 3 to send. getSign is called on
		// fileAttributes directly, so it must be set.
		if (sign != FileTypeFlags.SIGN_FRESH && sign == FileTypeFlags.SIGN_RESUME) {
			remainCount -= fileAttributes.getExtraChunks();
		}
		this.remainingChunks = remainCount;
	}

	public boolean markChunkDone(int chunkCount) {
		// 更新文件上传完成的数据块
		remainingChunks = remainingChunks - 1;
		return true;
	}

	public boolean isComplete() {
		return remainingChunks == 0;
	}

	public void resetUpload(String fileUrl) {

		// 把本地当前上传文件数据块数量置为0
		remainingChunks = 0;

		// 更新上传文件信息
		DatabaseHelper.getInstance(context).markUploaded(getFilePath(), fileUrl);
	}

	/**
	 * 读取文件指定范围的内容
	 */
	private byte[] readFileRange(int offset, int length) {
		byte[] tempBuffer = null;
		try {
			// The file is opened again for every chunk and closed in finally.
			file = new RandomAccessFile(new File(getFilePath()), "r");
			if (null == file)
				return null;

			long available = file.length();
			// Reads past the end are clamped: a 40000-byte file read at offset 32768 with length
			// 8192 yields 7232 bytes. An offset beyond the end makes length negative, array
			// creation then fails and null is returned.
			if (offset + length > available)
				length = (int) (available - offset);

			byte[] buffer = new byte[length];

			try {
				synchronized (buffer) {
					file.seek(offset);
					int total = 0;
					// A single read may return fewer bytes than asked, so the loop runs until the
					// range is filled or read returns nothing more; a short total is copied into
					// an array of exactly that size.
					do {
						int len = file.read(buffer, total, length - total);
						if (len <= 0)
							break;
						total += len;
					} while (length > total);
					if (total != buffer.length) {
						if (total >= 0) {
							tempBuffer = new byte[total];
							System.arraycopy(buffer, 0, tempBuffer, 0, Math.min(
									buffer.length, total));
						} else {
							throw new IllegalArgumentException(0 + " > " + total);
						}
					} else {
						tempBuffer = buffer;
					}
				}
			} catch (Exception readException) {
				// a failed read returns no data rather than a partly filled buffer
				tempBuffer = null;
			}
		} catch (final Exception openException) {
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return tempBuffer;
	}

	public byte[] buildUploadContent(int chunkIndex) {
		byte[] content = null;
		try {
			int bufferSize = getBufferSize();
			// Chunk n starts at n times the buffer size, so chunk 2 of 8192-byte chunks starts at
			// 16384.
			int offset = chunkIndex * bufferSize;
			// 从文件中截取buffer大小的内容
			byte[] readBytes = readFileRange(offset, bufferSize);
			// Transfer type 1 sends whatever StreamUtils.copy writes for the chunk in place of the
			// raw bytes.
			if (fileAttributes.getTransferType() == 1) {
				ByteArrayInputStream bais = new ByteArrayInputStream(readBytes);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				StreamUtils.copy(bais, baos);
				readBytes = baos.toByteArray();
				baos.flush();
				baos.close();
				bais.close();
			}

			byte command = fileAttributes != null ? (byte) fileAttributes.getSign() : 0;
			int copyOffset = 0;
			// A null read fails here or in the stream step above; the error is logged and null is
			// returned.
			int bytesLen = readBytes.length;
			byte[] temp = null;

			if (getMode() == 0) {
				temp = ByteUtils.encodeIndex(chunkIndex);
			} else if (getMode() == 1) {
				temp = ByteUtils.encodeIndexWide(chunkIndex);
			}

			int tempLen = temp.length;
			// Layout: one sign byte, then the encoded chunk index, then the chunk data.
			content = new byte[1 + tempLen + bytesLen];
			content[copyOffset] = command;

			for (int k = 0; k < tempLen; k++)
				content[k + 1] = temp[k]; // 复制块序号

			for (int j = 0; j < bytesLen; j++)
				content[j + 1 + tempLen] = readBytes[j]; // 复制从文件中读取的内容

		} catch (Exception exc) {
			BmobLog.i("createUploadContent  error:" + exc.getMessage());
		}
		return content;
	}

}
