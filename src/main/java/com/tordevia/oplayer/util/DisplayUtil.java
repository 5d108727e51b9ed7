package com.tordevia.oplayer.util;

import android.content.Context;

public class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * Density-independent pixels to pixels, rounded: 44 dp at density 2.0 gives 88 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
