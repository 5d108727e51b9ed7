/*
 * Manages one cache directory fixed at construction. It hands out the directory path and its
 * Thumbnail and Download subfolders, creating those when absent. It also reports the total size
 * through FileSizer and clears the contents recursively.
 */
package t;

import h.FileSizer;

import java.io.File;

/**
 * 内置缓存管理，开发者无需关注
 */
public final class CacheManager {
	private File cacheDir;

	/**
	 * 构造函数
	 */
	public CacheManager(File cacheDir) {
		if (cacheDir == null)
			throw new IllegalArgumentException(
					"cacheDir argument must be not null");
		this.cacheDir = cacheDir;
	}

	/**
	 * 获取缓存目录路径
	 */
	public final String getCacheDir() {
		return cacheDir.getAbsolutePath();
	}

	/**
	 * 获取缓存的缩略图文件的目录路径，如果该缩略图目录不存在则新建一个
	 */
	public final String getCacheThumbnailDir() {
		File file = new File(cacheDir, "Thumbnail");
		if (!file.exists()) {
			// Only one level is created, so the cache directory itself must already exist for
			// mkdir to succeed.
			file.mkdir();
		}
		return file.getAbsolutePath();
	}

	/**
	 * 获取缓存的下载文件的目录路径，如果该下载目录不存在则新建一个
	 */
	public final String getDownloadDir() {
		File file = new File(cacheDir, "Download");
		if (!file.exists()) {
			file.mkdir();
		}
		return file.getAbsolutePath();
	}

	/**
	 * 获取缓存目录的文件大小，出错时返回0
	 */
	public final long getCacheSize() {
		try {
			return FileSizer.getSize(cacheDir);
		} catch (Exception e) {
			// Any failure while sizing is reported as 0, which looks the same as an empty cache.
			return 0;
		}
	}

	/**
	 * 清除缓存目录下的所有文件
	 */
	public final void clearCache() {
		File[] list = cacheDir.listFiles();
		if (list != null && list.length > 0) {
			for (File dir : list) {
				deleteRecursive(dir);
			}
		}
	}

	/**
	 * 删除指定文件夹下的所有文件（递归查找）
	 */
	private void deleteRecursive(File folder) {
		// A file or an empty folder is deleted directly. Otherwise each child is cleared by
		// recursion first and then deleted itself.
		if (folder.isFile() || folder.list().length == 0) {
			folder.delete();
		} else {
			File[] files = folder.listFiles();
			if (files.length > 0) {
				for (File file : files) {
					deleteRecursive(file);
					file.delete();
				}
			}
		}
	}

	/**
	 * 根据文件名获取缓存缩略图的File对象，缩略图目录不存在时会自动创建
	 */
	public final File getThumbnail(String name) {
		File f = new File(getCacheThumbnailDir());
		return new File(f, name);
	}
}
