/*
 * RoundRectRenderer that calls Canvas.drawRoundRect with one radius for both axes, so corners are
 * circular. The bounds and paint go to the canvas exactly as passed.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Round rectangle renderer implementation that uses the RoundRect canvas method
 */
class RoundRectRendererImpl implements RoundRectRenderer{

    final ShadowCardHost owner;

    RoundRectRendererImpl(ShadowCardHost owner) {
        this.owner = owner;
    }


    @Override
    public void drawRoundRect(Canvas canvas, RectF bounds, float cornerRadius, Paint paint) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }


}
