package com.tordevia.oplayer.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class IntentHelper {

    private IntentHelper() {
    }

    /**
     * The intent's data URI; for a shared plain text (ACTION_SEND) the first URL in the text.
     * Null when there is neither.
     */
    public static Uri getIntentUri(Intent intent) {
        if (intent == null)
            return null;
        Uri uri = intent.getData();
        if (uri == null && "text/plain".equals(intent.getType())) {
            String text = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (!TextUtils.isEmpty(text)) {
                for (String word : text.split("\\s+")) {
                    if (word.contains("://"))
                        return Uri.parse(word);
                }
            }
        }
        return uri;
    }
}
