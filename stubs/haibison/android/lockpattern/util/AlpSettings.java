/*
 * Stand-in for the settings of the android-lockpattern library (haibison.android.lockpattern.util.AlpSettings),
 * which is not served. The settings are kept in the library's own SharedPreferences file.
 */
package haibison.android.lockpattern.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the lock pattern screens.
 */
public final class AlpSettings {

    /**
     * Name of the preferences file that holds these settings.
     */
    private static final String PREFS_NAME = "haibison.android.lockpattern.settings";

    private AlpSettings() {
    }

    /**
     * @return the preferences that hold these settings.
     */
    private static SharedPreferences p(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads an integer default from the application's resources by name, or gives the library's own
     * default when the resource does not exist.
     */
    private static int getDefault(Context context, String name, int libraryDefault) {
        int resId = context.getResources().getIdentifier(name, "integer", context.getPackageName());
        return resId != 0 ? context.getResources().getInteger(resId) : libraryDefault;
    }

    /**
     * Display settings.
     */
    public static final class Display {

        private static final String KEY_STEALTH_MODE = "alp_42447968_pkey_display_stealth_mode";
        private static final String KEY_MIN_WIRED_DOTS = "alp_42447968_pkey_display_min_wired_dots";
        private static final String KEY_MAX_RETRIES = "alp_42447968_pkey_display_max_retries";
        private static final String KEY_CAPTCHA_WIRED_DOTS = "alp_42447968_pkey_display_captcha_wired_dots";

        private Display() {
        }

        /**
         * @return {@code true} if the drawn path must not be shown. Off by default.
         */
        public static boolean isStealthMode(Context context) {
            return p(context).getBoolean(KEY_STEALTH_MODE, false);
        }

        /**
         * @return the least number of dots a new pattern must connect, from 1 to 9 (default 4).
         */
        public static int getMinWiredDots(Context context) {
            int value = p(context).getInt(KEY_MIN_WIRED_DOTS,
                    getDefault(context, KEY_MIN_WIRED_DOTS + "_default", 4));
            return Math.max(1, Math.min(9, value));
        }

        /**
         * @return how many wrong patterns are allowed before the screen gives up, at least 1 (default 5).
         */
        public static int getMaxRetries(Context context) {
            int value = p(context).getInt(KEY_MAX_RETRIES,
                    getDefault(context, KEY_MAX_RETRIES + "_default", 5));
            return Math.max(1, value);
        }

        /**
         * @return the number of dots of a generated captcha pattern, from 1 to 9 (default 4).
         */
        public static int getCaptchaWiredDots(Context context) {
            int value = p(context).getInt(KEY_CAPTCHA_WIRED_DOTS,
                    getDefault(context, KEY_CAPTCHA_WIRED_DOTS + "_default", 4));
            return Math.max(1, Math.min(9, value));
        }
    }

    /**
     * Security settings: the stored pattern and whether a newly created pattern is stored.
     */
    public static final class Security {

        private static final String KEY_AUTO_SAVE_PATTERN = "alp_42447968_pkey_sys_auto_save_pattern";
        private static final String KEY_PATTERN = "alp_42447968_pkey_sys_pattern";
        private static final String KEY_ENCRYPTER_CLASS = "alp_42447968_pkey_sys_encrypter_class";

        private Security() {
        }

        /**
         * @return {@code true} if a newly created pattern is stored in these settings. Off by default.
         */
        public static boolean isAutoSavePattern(Context context) {
            return p(context).getBoolean(KEY_AUTO_SAVE_PATTERN, false);
        }

        /**
         * @return the class name of the {@link IEncrypter} to use, or {@code null} for none (SHA-1).
         */
        public static char[] getEncrypterClass(Context context) {
            String name = p(context).getString(KEY_ENCRYPTER_CLASS, null);
            return name == null ? null : name.toCharArray();
        }

        public static void setAutoSavePattern(Context context, boolean autoSave) {
            p(context).edit().putBoolean(KEY_AUTO_SAVE_PATTERN, autoSave).commit();
        }

        /**
         * @return the stored pattern (its SHA-1 or its encrypted form), or {@code null} if none is stored.
         */
        public static char[] getPattern(Context context) {
            String pattern = p(context).getString(KEY_PATTERN, null);
            return pattern == null ? null : pattern.toCharArray();
        }

        /**
         * Stores the pattern; {@code null} removes it.
         */
        public static void setPattern(Context context, char[] pattern) {
            p(context).edit().putString(KEY_PATTERN, pattern != null ? new String(pattern) : null).commit();
        }
    }
}
