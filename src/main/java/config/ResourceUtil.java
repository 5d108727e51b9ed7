/*
 * Looks up resource IDs by name and type inside the application's own package, so code can reach
 * layouts, views and strings without compile-time R constants. A single shared instance is created
 * lazily from the application context, and every lookup goes through getResource, which turns a
 * failed lookup into a return value of 0.
 */
package config;

import android.content.Context;
import android.content.res.Resources;

import g.Logger;

public class ResourceUtil {
	private static final String tag = ResourceUtil.class.getName();
	private Resources resources;
	private final String packageName;
	/**
	 * Shared singleton; whichever context first reaches getInstance fixes the Resources and
	 * package name used from then on.
	 */
	private static ResourceUtil instance = null;

	private ResourceUtil(Context context) {
		resources = context.getResources();
		packageName = context.getPackageName();
	}

	public static synchronized ResourceUtil getInstance(Context context) {
		if (instance == null) {
			// The application context is stored rather than the caller's context, so an Activity
			// passed in is not held by the static instance.
			instance = new ResourceUtil(context.getApplicationContext());
		}
		return instance;
	}

	public final int getId(String aString) {
		return getResource(aString, "id");
	}

	public final int getLayout(String aString) {
		return getResource(aString, "layout");
	}

	public final int getString(String aString) {
		return getResource(aString, "string");
	}

	private int getResource(String aString, String resourceType) {
		// getIdentifier returns 0 when no resource with this name and type exists in the package.
		int i = resources.getIdentifier(aString, resourceType, packageName);
		if (i == 0) {
			Logger.warn("getRes(" + resourceType + "/ " + aString + ")");
			Logger.error(tag,
					"Error getting resource. Make sure you have "
							+ "copied all resources (res/) from SDK to your "
							+ "project. ");
			// Callers must treat 0 as "not found"; it is never a valid resource ID, so passing it
			// on to inflation or lookup calls will fail there.
			return 0;
		} else {
			return i;
		}
	}
}
