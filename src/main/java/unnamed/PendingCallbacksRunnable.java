/*
 * Delivers every pending batch of a BitmapFetcher to its waiting handles. It then empties the
 * batch map and sets the owner's batch runnable to null.
 */
package unnamed;

import images.BitmapFetcher;
import images.BitmapFetcher$Handle;

import java.util.Collection;

/**
	 * The {@link Runnable} for running all pending callbacks of a
	 * {@link BitmapFetcher}.
	 * 
	 */
	public final class PendingCallbacksRunnable implements Runnable {
		private BitmapFetcher owner;

		public PendingCallbacksRunnable(BitmapFetcher owner) {
			this.owner = owner;
		}
		
		@Override
		public final void run() {
			for (CallbackEntry cbEntry : (Collection<CallbackEntry>) BitmapFetcher.getPendingBatches(owner).values()) {
				for (BitmapFetcher$Handle request : cbEntry.callbacks) {
					// Handles without a listener are skipped.
					if (BitmapFetcher$Handle.getListener(request) != null) {
						// A null failure means success, so the batch bitmap is set on the handle
						// before onLoaded fires; otherwise onLoadFailed receives the failure.
						if (cbEntry.getCallback() == null) {
							BitmapFetcher$Handle.setBitmap(request, cbEntry.bitmap);
							BitmapFetcher$Handle.getListener(request).onLoaded(request);
						} else
							BitmapFetcher$Handle.getListener(request).onLoadFailed(cbEntry.getCallback());
					}
				}
			}
			
			// Clearing only after both loops means each batch in the map is delivered once in this
			// run.
			BitmapFetcher.getPendingBatches(owner).clear();
			BitmapFetcher.setBatchRunnable(owner, null);
		}
	}
