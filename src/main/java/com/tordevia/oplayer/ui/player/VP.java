package com.tordevia.oplayer.ui.player;

import android.graphics.Typeface;

/**
 * Player constants.
 */
public class VP {

    public static final int DEFAULT_TYPEFACE_INT = 0;

    private VP() {
    }

    /**
     * The subtitle typeface by index: 0 default, 1 sans serif, 2 serif, 3 monospace.
     */
    public static Typeface getTypeface(int type) {
        switch (type) {
            case 1:
                return Typeface.SANS_SERIF;
            case 2:
                return Typeface.SERIF;
            case 3:
                return Typeface.MONOSPACE;
            default:
                return Typeface.DEFAULT;
        }
    }
}
