/*
 * Groups the handles waiting on one bitmap load so that a single result can be delivered to all of
 * them later. The first handle is added at construction and more arrive through addCallback. A
 * non-null failure marks the batch as failed; otherwise the stored bitmap is delivered.
 */
package unnamed;

import android.graphics.Bitmap;

import network.NetRequest;
import network.RequestFailure;

import images.BitmapFetcher;
import images.BitmapFetcher$Handle;

import java.util.LinkedList;

/**
	 * This holds pending callbacks of the same {@link BitmapFetcher}, for
	 * the same {@link NetRequest}.
	 * 
	 */
	public final class CallbackEntry {
		/**
		 * Non-null means the load failed, and PendingCallbacksRunnable then reports this failure
		 * instead of the bitmap.
		 */
		private RequestFailure callback;
		Bitmap bitmap;
		final LinkedList<BitmapFetcher$Handle> callbacks = new LinkedList<BitmapFetcher$Handle>();

		public static void assignBitmap(CallbackEntry entry, Bitmap bitmap) {
			entry.bitmap = bitmap;
		}

		public CallbackEntry(BitmapFetcher owner, NetRequest key, BitmapFetcher$Handle request) {
			callbacks.add(request);
		}
		
		public final void setCallback(RequestFailure cb) {
			this.callback = cb;
		}
		
		public final RequestFailure getCallback() {
			return callback;
		}
		
		public final void addCallback(BitmapFetcher$Handle request) {
			callbacks.add(request);
		}
		
	}
