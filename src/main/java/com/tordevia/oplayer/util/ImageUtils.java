package com.tordevia.oplayer.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.mo.tokyoman.Application;
import com.mo.tokyoman.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Writes the bitmap as a JPEG file; false when it cannot be written.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (bitmap == null)
            return false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (IOException e) {
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // the file is written already or not at all
                }
            }
        }
    }

    /**
     * Saves a video frame as a JPEG under the cache's Snapshot folder, has the media scanner index
     * it and says where it went; says so when there is no frame or it cannot be written.
     */
    @SuppressLint("SimpleDateFormat")
    public static void saveSnapshot(Activity activity, Bitmap bitmap) {
        if (!com.tordevia.oplayer.util.FileUtils.sdAvailable()) {
            ToastUtils.showToast(R.string.sd_card_notice);
            return;
        }
        Uri fileUri = null;
        if (bitmap != null) {
            File file = new File(Application.OPLAYER_CACHE_BASE + "/Snapshot");
            if (!file.exists()) {
                file.mkdirs();
            }
            // Snapshots are named by timestamp to the second.
            file = new File(file.getPath() + "/" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
            if (ImageUtils.saveBitmap(file.getPath(), bitmap))
                fileUri = Uri.fromFile(file);
        }
        if (fileUri != null) {
            // The broadcast asks the media scanner to index the new image.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
            ToastUtils.showLongToast(activity.getString(R.string.screenshot_notice, fileUri.getPath()));
        } else {
            ToastUtils.showToast(R.string.video_screenshot_failed);
        }
    }
}
