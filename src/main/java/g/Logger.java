/*
 * Gives logging entry points that accept text but write nothing.
 */
package g;

public final class Logger {
	private static boolean enabled = false;
	private static String tagPrefix = "bmob.v3";

	private Logger() {
	}

	/**
	 * Every method ignores its arguments and returns -1, so calls elsewhere have no effect on
	 * output.
	 */
	public static int warn(String aText) {
		return -1;
	}

	public static int info(String aText) {
		return -1;
	}

	public static int debug(String aTag, String aText) {
		return -1;
	}

	public static int error(String aTag, String aText) {
		return -1;
	}
}
