// Stand-in for Vitamio's io.vov.vitamio.Vitamio (not served). The real one unpacks the native
// decoder libraries into the app's data folder; the stand-in has none to unpack and keeps a flag.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
	private static volatile boolean initialized;

	/** Readies the player engine; returns true when it is ready. */
	public static boolean initialize(Context ctx) {
		// Only sets a flag; no native libraries are unpacked, unlike Vitamio.
		initialized = true;
		return true;
	}

	/** True once initialize() has run in this process. */
	public static boolean isInitialized(Context ctx) {
		return initialized;
	}
}
