/*
 * Paints a card as a rounded content fill inside a gradient shadow that is deeper at the bottom.
 * Bounds and radius changes only mark the drawable dirty. The next draw then recomputes the
 * content rectangle, rebuilds the corner path and both shaders, paints four shadow corners and
 * edges, and fills the content through the static roundRectRenderer. draw dereferences
 * roundRectRenderer, so it must be assigned before the first draw.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.obvevo.cardviewlib.R;

/**
 * A rounded rectangle drawable which also includes a shadow around.
 */
class CardShadowDrawable extends Drawable {
    /**
     * The multiplier applied to the shadow size dimension.
     */
    static final float SHADOW_MULTIPLIER = 1.5f;

    /**
     * Renderer used to draw the rounded rectangle.
     */
    static RoundRectRenderer roundRectRenderer;
    /**
     * The bounds inset by shadowSize on every side. For example, bounds 0,0,100,60 with shadowSize
     * 12 give 12,12,88,48.
     */
    final RectF contentBounds;
    private final int shadowStartColor;
    private final int shadowEndColor;
    float cornerRadius;
    /**
     * A quarter-ring shape around the origin, built by rebuildShadow and stamped at all four
     * corners.
     */
    Path path;
    Paint cornerPaint;
    Paint edgePaint;
    Paint shadowPaint;
    /**
     * Shadow depth in pixels: the cardview_shadow_size dimension times SHADOW_MULTIPLIER, so 8
     * becomes 12.
     */
    float shadowSize;
    /**
     * Starts true so that the first draw builds the geometry; only draw clears it.
     */
    private boolean dirty = true;

    /**
     * @param backgroundColor The color for the inner content area of the card.
     */
    CardShadowDrawable(Resources resources, int backgroundColor,
                       float radius) {
        shadowStartColor = resources
                .getColor(R.color.cardview_shadow_start_color);
        shadowEndColor = resources.getColor(R.color.cardview_shadow_end_color);
        shadowSize = resources
                .getDimension(R.dimen.cardview_shadow_size)
                * SHADOW_MULTIPLIER;
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        cornerPaint.setColor(backgroundColor);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setDither(true);
        cornerRadius = radius;
        contentBounds = new RectF();
        edgePaint = new Paint(shadowPaint);
    }


    @Override
    public void setAlpha( int alpha) {
    }

    @Override
    protected void onBoundsChange( Rect bounds) {
        super.onBoundsChange(bounds);
        dirty = true;
    }

    @Override
    public boolean getPadding( Rect padding) {
        // Reserves a third of the shadow on top and all of it at the bottom. shadowSize 12 gives
        // left 8, top 4, right 8, bottom 12.
        int vOffset = (int) Math.ceil(shadowSize * (1 / 3f));
        int hOffset = (int) Math.ceil(shadowSize - vOffset);
        padding.set(hOffset, vOffset, hOffset, (int) Math.ceil(shadowSize));
        return true;
    }

    @Override
    public void setColorFilter( ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    void setCornerRadius(float radius) {
        if (cornerRadius == radius) {
            return;
        }
        cornerRadius = radius;
        dirty = true;
        invalidateSelf();
    }

    @Override
    public void draw( Canvas canvas) {
        // Geometry and shaders are recomputed lazily, once per bounds or radius change, instead of
        // on every frame.
        if (dirty) {
            updateContentBounds(getBounds());
            dirty = false;
        }
        // Shadows go first so that the content fill covers their inner part.
        drawShadows(canvas);
        // The canvas shifts up by two thirds of the shadow while the rectangle extends down by as
        // much, so the fill's top rises and its bottom stays put. The rectangle also widens by the
        // remaining third per side. With shadowSize 12: top up 8, bottom unchanged, 4 wider each
        // side.
        final float vOffset = shadowSize * (1 - 1 / 3f);
        final float hOffset = shadowSize - vOffset;
        canvas.translate(0, -vOffset);
        contentBounds.bottom += vOffset;
        contentBounds.left -= hOffset;
        contentBounds.right += hOffset;
        roundRectRenderer.drawRoundRect(canvas, contentBounds, cornerRadius, cornerPaint);
        // These lines undo the temporary changes, so contentBounds stays valid for drawShadows and
        // the next draw.
        contentBounds.bottom -= vOffset;
        contentBounds.left += hOffset;
        contentBounds.right -= hOffset;
        canvas.translate(0, vOffset);
    }

    private void drawShadows(Canvas canvas) {
        final int saved = canvas.save();
        float edgeShadowTop = -cornerRadius - shadowSize;
        final float inset = cornerRadius + shadowSize;
        final float drawWidth = 2 * inset;
        final Rect bounds = getBounds();
        // Moves the origin to the center of the top-left arc. Each later corner is reached by
        // rotating and translating, so one path and one edge rectangle shape serve all four sides.
        canvas.translate(contentBounds.left + cornerRadius, contentBounds.top + cornerRadius);
        // top left
        canvas.drawPath(path, shadowPaint);
        //top
        canvas.drawRect(0, edgeShadowTop, bounds.right - drawWidth, -cornerRadius, edgePaint);
        //bottom right
        canvas.rotate(180);
        // After the 180 degree turn, translating by drawWidth minus the bounds size moves the
        // origin forward to the bottom-right arc center.
        canvas.translate(-bounds.width() + drawWidth,
                -bounds.height() + drawWidth);
        canvas.drawPath(path, shadowPaint);
        // The bottom edge runs up to -cornerRadius + shadowSize, which is shadowSize further
        // inward than the other three edges.
        canvas.drawRect(0, edgeShadowTop, bounds.right - drawWidth, -cornerRadius + shadowSize,
                edgePaint);
        //bottom left
        canvas.rotate(90);
        canvas.translate(0, -bounds.width() + drawWidth);
        canvas.drawPath(path, shadowPaint);
        canvas.drawRect(0, edgeShadowTop, bounds.bottom - drawWidth, -cornerRadius,
                edgePaint);
        //top right
        canvas.rotate(180);
        canvas.translate(-bounds.height() + drawWidth,
                -bounds.width() + drawWidth);
        canvas.drawPath(path, shadowPaint);
        canvas.drawRect(0, edgeShadowTop, bounds.bottom - drawWidth, -cornerRadius,
                edgePaint);
        canvas.restoreToCount(saved);
    }

    private void rebuildShadow() {
        // create or reset the corner path
        RectF innercornerRectBounds = new RectF(-cornerRadius, -cornerRadius, cornerRadius,
                cornerRadius);
        RectF outercornerReactBounds = new RectF(innercornerRectBounds);
        outercornerReactBounds.inset(-shadowSize, -shadowSize);


        if (path == null) {
            path = new Path();
        } else {
            path.reset();
        }
        // An outer and an inner arc closed with EVEN_ODD form a quarter ring between radius
        // cornerRadius and cornerRadius + shadowSize in the top-left quadrant.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(-cornerRadius, 0);
        path.rLineTo(-shadowSize, 0);
        // outer arc
        path.arcTo(outercornerReactBounds, 180, 90, false);
        // inner arc
        path.arcTo(innercornerRectBounds, 270, -90, false);
        path.close();



        // The start color holds out to the inner arc, then fades to the end color at the outer
        // arc. cornerRadius 8 and shadowSize 12 give startRatio 0.4.
        float startRatio = cornerRadius / (cornerRadius + shadowSize);
        shadowPaint.setShader(new RadialGradient(0, 0, cornerRadius + shadowSize,
                new int[]{
                        shadowStartColor, shadowStartColor, shadowEndColor},
                new float[]{0f, startRatio, 1f}
                , Shader.TileMode.CLAMP));
        // This vertical gradient keeps the start color down to the midpoint at -cornerRadius and
        // fades to the end color at -cornerRadius - shadowSize.
        edgePaint.setShader(new LinearGradient(0, -cornerRadius + shadowSize, 0,
                -cornerRadius - shadowSize,
                new int[]{shadowStartColor, shadowStartColor, shadowEndColor,},
                new float[]{0f, .5f, 1f}, Shader.TileMode.CLAMP));


    }


    private void updateContentBounds( Rect bounds) {
        contentBounds.set(bounds.left + shadowSize,
                bounds.top + shadowSize,
                bounds.right - shadowSize,
                bounds.bottom - shadowSize);
        rebuildShadow();
    }

    /**  圆形角半径
     * Returns the corner radius.
     *
     * @return 半径
     */
    public float getCornerRadius() {
        return cornerRadius;
    }

}
