package com.tordevia.oplayer.util;

import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.obderia.MediaFile;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

public class FileUtils {

    private FileUtils() {
    }

    /**
     * Makes the folder and its parents when it does not exist yet.
     */
    public static boolean createIfNoExists(String path) {
        File file = new File(path);
        if (!file.exists())
            return file.mkdirs();
        return true;
    }

    /**
     * Deletes a single file. An empty path or a missing file gives false.
     */
    public static boolean deleteFile(String path) {
        if (path == null || path.length() == 0)
            return false;
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * The MIME type by the file's extension, for example "video/mp4" for "a.mp4": the app's media
     * types first, then the system's; null when the extension is unknown.
     */
    public static String getMimeType(String path) {
        String mimeType = MediaFile.getMimeType(path);
        if (mimeType != null)
            return mimeType;
        String extension = getExtension(path);
        if (extension.length() == 0)
            return null;
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
    }

    public static String getExtension(String path) {
        if (path == null)
            return "";
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1) : "";
    }

    public static boolean sdAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * A byte count as text in the largest fitting unit: 512 gives "512 B", 1536 gives "1.5 KB".
     */
    public static String showFileSize(long size) {
        if (size < 1024)
            return size + " B";
        final String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("#.##").format(value) + " " + units[unit];
    }
}
