/*
 * Shows an image from a content URI in an ImageView, opening and decoding the whole stream on the
 * calling thread and falling back to a drawable resource when nothing can be decoded.
 */
package com.obderia;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public final class ImageLoader {
  public static void display(Uri uri, ImageView imageView, int defRID) {
    Bitmap bmp = null;
    ContentResolver resolver = imageView.getContext().getContentResolver();
    try (InputStream inputStream = resolver.openInputStream(uri)) {
      bmp = BitmapFactory.decodeStream(inputStream);
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    // bmp stays null when the stream can't be opened or read, or when decodeStream can't decode
    // the data.
    if (bmp != null) {
      imageView.setImageBitmap(bmp);
    } else {
      imageView.setImageResource(defRID);
    }
  }
}
