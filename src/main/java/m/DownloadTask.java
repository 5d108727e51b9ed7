/*
 * Tracks one chunked file download as a process-wide singleton. setDownloadInfo and setFileSpec
 * must be called first. prepareFile then creates the cache file at full size and counts the chunks
 * still needed, using the count DatabaseHelper saved for a known download. markChunkDone counts
 * chunks off until isComplete is true, buildPacket encodes the request for a chunk, and resetCache
 * records the finished file.
 */
package m;

import android.content.Context;

import com.bmob.BmobPro;

import h.ByteUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import o.DownloadInfo;
import o.FileSpec;

import v.DatabaseHelper;

public final class DownloadTask {

	// 单例对象
	private static volatile DownloadTask instance = null;
	private static Object lock = new Object();
	private Context context;

	private DownloadInfo download;
	private FileSpec fileSpec;
	private int pendingChunks = 0;
	private int downloadedChunks = 0;

	public static DownloadTask getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null)
					instance = new DownloadTask();
				// Only calls that find no instance set the context, so later calls keep the first
				// context they stored.
				instance.context = context;
			}
		}
		return instance;
	}

	public DownloadTask() {
	}

	public int getDownloadedChunks() {
		return downloadedChunks;
	}

	public DownloadInfo getDownloadInfo() {
		return download;
	}

	public void setDownloadInfo(DownloadInfo download) {
		this.download = download;
	}

	public void setFileSpec(FileSpec fileSpec) {
		this.fileSpec = fileSpec;
	}

	public String getCachePath() {
		String fileName = fileSpec.getFileName();
		String dir = BmobPro.getInstance(context).getCacheDownloadDir();
		File file = resolveInDir(dir, fileName);
		return file.getPath();
	}

	/**
	 * Rejects names whose canonical path leaves dir; for example, "../a" under /cache resolves to
	 * /a. The trailing separator keeps /cache2/x from matching /cache, and canonicalization errors
	 * also become IllegalArgumentException.
	 */
	private static File resolveInDir(String dir, String fileName) {
		File file = new File(dir, fileName);
		try {
			String base = new File(dir, ".").getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			if (!file.getCanonicalPath().startsWith(prefix)) {
				throw new IllegalArgumentException("Invalid file name: " + fileName);
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("Invalid file name: " + fileName, e);
		}
		return file;
	}

	private long getTotalSize() {
		return  download != null ? download.getFileSize() : 0;
	}

	private int getMode() {
		return download != null ? download.getMode() : 0;
	}

	public  int getSavedChunks() {
		return  readSavedChunks();
	}

	public int getBufferSize() {
		return download != null ? download.getBufferSize() : 8192;
	}

	public int getTransferType() {
		return download.getTransferType();
	}

	public int getProgress(int chunkIndex) {
		double offset = 1.0;
		int maxChunks = computeChunkCount();
		// The last chunk always reports 100, and any other chunk reports the share of bytes before
		// it: with 20000 bytes and 8192-byte chunks, chunk 1 gives 8192/20000, so 40.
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
		// Ceiling division, where a file no larger than one buffer, an empty one included, counts
		// as one chunk; 20000 bytes at 8192 give 2 remainder 3616, so 3.
		if (totalSize > bufferSize) {
			chunkCount = (int) (totalSize / bufferSize);
			if ((int) (totalSize % bufferSize) != 0)
				chunkCount++;
		}
		return chunkCount;
	}

	public void prepareFile() {
		// 创建文件
		String fileName = fileSpec.getFileName();
		String cacheDir = BmobPro.getInstance(this.context).getCacheDownloadDir();
		RandomAccessFile raf = null;
		try {

			File file = resolveInDir(cacheDir, fileName);
			// An existing file is left untouched, and a new one is extended to the full download
			// size. Any failure here, a rejected name included, is swallowed and the chunk count
			// still runs.
			if (!file.exists()) {
				file.createNewFile();
				raf = new RandomAccessFile(file, "rw");
				raf.setLength(getTotalSize());
				raf.close();
				raf = null;
			}

		} catch (Exception e) {
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					raf = null;
				}
			}
		}

		// 计算分块数量
		int totalChunks = computeChunkCount();
		int cacheChunks = 0;
		// 获取库存中存储信息
		boolean exist = DatabaseHelper.getInstance(this.context).existsDownload(fileSpec.getFileName());
		// A known download resumes from its saved chunk count, while a new one is inserted and
		// starts from zero.
		if (exist) {
			cacheChunks = readSavedChunks();
		} else {
			// 存储
			DatabaseHelper.getInstance(this.context).insertDownload(fileSpec, download);
		}
		this.pendingChunks = totalChunks - cacheChunks;

	}

	// 读取已下载完成的数据块数量
	private int readSavedChunks() {
		return DatabaseHelper.getInstance(context).getSavedChunks(getCachePath());
	}

	// 存储已下载完成的数据块数量
	public void saveDownloadedChunks(int chunkCount) {
		DatabaseHelper.getInstance(context).saveChunks(fileSpec.getFileName(), chunkCount);
	}

	public boolean markChunkDone(int chunkCount) {
		// 更新文件下载完成的数据块
		pendingChunks = pendingChunks - 1;
		// chunkCount is stored as given, separate from the decrement, and the method always
		// returns true.
		downloadedChunks = chunkCount;
		return true;
	}

	public boolean isComplete() {
		return pendingChunks == 0;
	}

	public void resetCache() {
		DatabaseHelper.getInstance(context).markDownloaded(fileSpec.getFileName());
		DatabaseHelper.getInstance(context).updateDownloadPath(fileSpec.getFileName(), getCachePath());
	}

	public byte[] buildPacket(int commandId, int chunkIndex) {
		byte[] packet = null;
		try {
			byte[] temp = null;
			// Mode 0 encodes the chunk index with encodeIndex and mode 1 with encodeIndexWide. Any
			// other mode leaves temp null, the resulting failure is swallowed and null is
			// returned.
			if (getMode() == 0) {
				temp = ByteUtils.encodeIndex(chunkIndex);
			} else if (getMode() == 1) {
				temp = ByteUtils.encodeIndexWide(chunkIndex);
			}
			// The packet is the low byte of commandId followed by the encoded index.
			byte command = (byte) commandId;
			int offset = 0;
			packet = new byte[1 + temp.length];
			packet[offset] = command;
			for (int k = 0; k < temp.length; k++)
				packet[k + 1] = temp[k];
		} catch (Exception exc) {
		}
		return packet;
	}
 
	

}
