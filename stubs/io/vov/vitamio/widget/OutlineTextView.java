// Stand-in for Vitamio's io.vov.vitamio.widget.OutlineTextView (not served): Vitamio draws the
// subtitle text with an outline; here it is a plain TextView (its shadow layer gives the edge).
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A plain TextView in this stub; Vitamio's draws an outline.
 */
public class OutlineTextView extends TextView {

	public OutlineTextView(Context context) {
		super(context);
	}

	public OutlineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OutlineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
