/*
 * Holds static helpers that both players share: one maps a subtitle font index to a system
 * typeface, and the other styles a subtitle view with that typeface.
 */
package com.tordevia.oplayer.ui.player;

import android.graphics.Color;
import android.graphics.Typeface;

import io.vov.vitamio.widget.OutlineTextView;

/**
 * Player constants and the subtitle style that both players use.
 */
public class VP {

    /**
     * The private constructor keeps this class a holder of static helpers that is never
     * instantiated.
     */
    private VP() {
    }

    /**
     * The subtitle typeface by index: 0 default, 1 sans serif, 2 serif, 3 monospace.
     */
    public static Typeface getTypeface(int type) {
        // Any index outside 1 to 3, negative ones included, falls to the default case.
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

    /**
     * The subtitle text style: white, bold, on a black shadow.
     */
    public static void applyTitleStyle(OutlineTextView titleView) {
        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(VP.getTypeface(0), Typeface.BOLD);
        // The shadow has radius 2 and no offset, so it spreads evenly around each glyph and keeps
        // white text readable on bright frames.
        titleView.setShadowLayer(2, 0, 0, Color.BLACK);
    }
}
