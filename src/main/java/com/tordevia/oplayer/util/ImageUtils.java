package com.tordevia.oplayer.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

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
}
