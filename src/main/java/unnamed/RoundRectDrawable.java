/*
 * Fills its bounds with one rounded rectangle in a single color. The rectangle follows every
 * bounds change, and the radius can change afterwards.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

class RoundRectDrawable extends Drawable {
    /**
     * Corner radius in canvas units, read by draw on every frame.
     */
    float radius;
    final Paint paint;
    final RectF rect;

    public RoundRectDrawable(int backgroundColor, float radius) {
        this.radius = radius;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(backgroundColor);
        rect = new RectF();
    }

    @Override
    public void draw(Canvas canvas) {
        // One value serves as both the x and y radius, so the corners are circular arcs.
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Copying the bounds here keeps draw free of allocation. The rectangle fills the whole
        // bounds with no inset.
        rect.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /**
     * 设置圆角半径，半径变化时重绘。
     */
    public void setRadius( float radius) {
        // An unchanged radius returns before invalidateSelf, so repeated calls with the same value
        // trigger no redraw.
        if ( radius == this.radius) {
            return;
        }
        this.radius = radius;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter( ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    /**
     * 获取圆角半径。
     */
    public float getRadius() {
        return radius;
    }
}
