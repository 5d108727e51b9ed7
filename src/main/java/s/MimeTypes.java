/*
 * Static registry, filled once at class load, that maps file extensions to MimeType codes and
 * codes back to extensions. register writes both maps at the same time. findByFileName looks up
 * the text after the last dot, and getExtension does the reverse lookup.
 */
package s;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;

import java.util.HashMap;

@TargetApi(12)
@SuppressLint({ "UseSparseArrays", "DefaultLocale" })
public final class MimeTypes {
	private static HashMap<String, MimeType> mimeByExtension = new HashMap<String, MimeType>();
	private static HashMap<Integer, String> extensionById = new HashMap<Integer, String>();

	static {
		register("mp3", 10, "audio/mpeg");
		register("m4a", 11, "audio/mp4");
		register("wav", 12, "audio/x-wav");
		register("amr", 13, "audio/amr");
		register("awb", 14, "audio/amr-wb");
		register("ogg", 16, "application/ogg");
		// When two extensions share a code, the later one wins in the reverse map: code 16 maps
		// back to "oga", not "ogg".
		register("oga", 16, "application/ogg");
		register("aac", 17, "audio/aac");
		// A repeated extension replaces its earlier entry; both aac entries carry code 17, so
		// lookups give the same result.
		register("aac", 17, "audio/aac-adts");
		register("mka", 18, "audio/x-matroska");
		register("mpga", 19, "audio/mpeg");

		register("mp4", 30, "video/mp4");
		register("mpeg", 34, "video/mpeg");
		register("mpg", 33, "video/mpeg");
		register("m4v", 31, "video/mp4");
		register("3gp", 32, "video/3gpp");
		register("mkv", 37, "video/x-matroska");
		register("ts", 38, "video/mp2ts");
		register("avi", 39, "video/avi");
		register("webm", 40, "video/webm");
		register("rmvb", 41, "audio/x-pn-realaudio");

		register("txt", 20, "text/plain");
		register("cpp", 22, "text/plain");
		register("doc", 21, "application/msword");
		register("html", 23, "text/html");
		register("pdf", 24, "application/pdf");
		register("ppt", 25, "application/vnd.ms-powerpoint");
		register("xls", 26, "");

		register("jpg", 1, "image/jpeg");
		register("jpeg", 4, "image/jpeg");
		register("gif", 5, "image/gif");
		register("png", 2, "image/png");
		register("bmp", 3, "image/x-ms-bmp");
		register("wbmp", 6, "image/vnd.wap.wbmp");
		register("webp", 7, "image/webp");
		register("apk", 50, "");
		register("ipa", 51, "");
		register("tar", 52, "application/x-tar");
		register("zip", 53, "application/zip");
		register("rar", 54, "application/x-rar-compressed");
		register("gz", 55, "application/x-gzip");

		register("log", 60, "text/plain");
		register("exe", 61, "application/octet-stream");
		register("xml", 62, "text/plain");
	}

	private static void register(String extension, int code, String mime) {
		mimeByExtension.put(extension, new MimeType(code, mime));
		extensionById.put(code, extension);
	}

	/**
	 * 判断指定类型是否为图片类型
	 */
	public static boolean isImageType(int mime) {
		// The image codes are 1 to 7: jpg, png, bmp, jpeg, gif, wbmp and webp.
		return mime > 0 && mime <= 7;
	}

	public static MimeType findByFileName(String fileName) {
		int lastIndexOf = fileName.lastIndexOf(".");
		if (lastIndexOf < 0)
			return null;
		// Matching is case-sensitive: "photo.JPG" yields "JPG", which has no entry, so the result
		// is null, as it is for a name without a dot.
		return mimeByExtension.get(fileName.substring(lastIndexOf + 1));
	}

	public static String getExtension(int code) {
		// Code 0 returns an empty string; any other unregistered code returns null.
		if (code == 0) {
			return "";
		} else {
			return extensionById.get(code);
		}
	}
}
