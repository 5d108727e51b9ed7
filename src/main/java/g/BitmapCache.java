/*
 * Provides an in-memory LRU bitmap cache that serves as the ImageCache for the network bitmap
 * loader, with its capacity measured in bytes, not entries.
 */
package g;

import android.graphics.Bitmap;
import android.util.LruCache;

import network.BitmapLoader.ImageCache;

public final class BitmapCache extends LruCache<String, Bitmap> implements
		ImageCache {

	@Override
	protected final int sizeOf(String sKey, Bitmap aBitmap) {
		// Byte size of the pixel data; for example 100 rows of 400 bytes count as 40000 toward the
		// limit given to the constructor.
		return (aBitmap.getRowBytes() * aBitmap.getHeight());
	}

	public BitmapCache(int aInt) {
		super(aInt);
	}

	@Override
	public final Bitmap getBitmap(String key) {
		return (Bitmap) get(key);
	}

	@Override
	public final void putBitmap(String key, Bitmap aBitmap) {
		put(key, aBitmap);
	}
}
