/*
 * Failure listener that forwards a request failure to its BitmapFetcher owner, together with the
 * key it was created for.
 */
package unnamed;

import network.Outcome$FailureListener;
import network.RequestFailure;

import images.BitmapFetcher;

public final class MethodCallback implements Outcome$FailureListener {
		private BitmapFetcher owner;
		
		/**
		 * The key, based on which, {@link #owner} called this.
		 */
		private final String key;

		public MethodCallback(BitmapFetcher owner, String key) {
			super();
			this.owner = owner;
			this.key = key;
		}
		
		@Override
		public final void onFailure(RequestFailure callbackMethod) {
			// The key given at construction travels with the failure unchanged.
			BitmapFetcher.deliverFailure(owner, key, callbackMethod);
		}
	}
