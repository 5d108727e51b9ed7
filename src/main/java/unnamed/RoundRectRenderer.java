package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Interface that can be implemented to provide alternative RoundedRect renderers for the CardView.
 */
interface RoundRectRenderer {

    /**
     * Receives a single corner radius; the shown implementation applies it to both axes.
     */
    void drawRoundRect( Canvas canvas,  RectF bounds,  float cornerRadius,
                        Paint paint);

}
