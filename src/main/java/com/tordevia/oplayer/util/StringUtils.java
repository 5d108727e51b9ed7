package com.tordevia.oplayer.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private StringUtils() {
    }

    /**
     * Milliseconds as a clock time: 65000 gives "01:05", 3725000 gives "01:02:05".
     */
    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * The wall-clock time as "HH:mm".
     */
    public static String currentTimeString() {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * Doubles single quotes so the text can stand inside a quoted SQLite literal.
     */
    public static String sqliteEscape(String keyWord) {
        return keyWord == null ? null : keyWord.replace("'", "''");
    }
}
