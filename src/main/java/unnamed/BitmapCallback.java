/*
 * Success listener that casts the delivered result to a Bitmap and hands it back to its
 * BitmapFetcher owner, together with the key it was created for.
 */
package unnamed;

import android.graphics.Bitmap;

import network.Outcome$SuccessListener;

import images.BitmapFetcher;

public final class BitmapCallback implements Outcome$SuccessListener {
		private BitmapFetcher owner;
		
		/**
		 * The key, based on which, {@link #owner} called this.
		 */
		private final String key;

		public BitmapCallback(BitmapFetcher owner, String key) {
			super();
			this.owner = owner;
			this.key = key;
		}
		
		@Override
		public final void onSuccess(Object r) {
			// The cast throws ClassCastException if the result is not a Bitmap.
			Bitmap result = ((Bitmap) r);
			BitmapFetcher.deliverBitmap(owner, key, result);
		}
	}
