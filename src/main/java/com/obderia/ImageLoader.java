package com.obderia;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class ImageLoader {
  public static void display(Uri uri, ImageView imageView, int defRID) {
    Bitmap bmp = null;
    try {
      ContentResolver resolver = imageView.getContext().getContentResolver();
      InputStream inputStream = resolver.openInputStream(uri);
      bmp = BitmapFactory.decodeStream(inputStream);
    } catch (FileNotFoundException ex) {
      ex.printStackTrace();
    }
    if (bmp != null) {
      imageView.setImageBitmap(bmp);
    } else {
      imageView.setImageResource(defRID);
    }
  }
}
