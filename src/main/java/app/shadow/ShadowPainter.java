/*
 * Paints soft shadows on a Canvas using three shades of one base color. drawEdge fills a rectangle
 * with a linear fade, and drawCorner fills an arc with a radial fade. setBaseColor derives the
 * shades, and both constructors run it. Both draw methods change the RectF they receive and build
 * a new shader on every call.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {
    private final Path cornerPath = new Path();
    private final Paint erasePaint = new Paint();
    private final Paint paint = new Paint();
    private final Paint cornerPaint;

    private final Paint edgePaint;

    /**
     * The same base color at alpha 68, 20 and 0 out of 255, running from strongest to fully
     * transparent.
     */
    private int startColor;
    private int middleColor;
    private int endColor;
    /**
     * Static, so every instance writes into the same arrays. Each draw call fills them just before
     * building its shader.
     */
    private static final int[] linearColors = new int[3];
    private static final float[] linearPositions = {0.0F, 0.5F, 1.0F};
    private static final int[] radialColors = new int[4];
    private static final float[] radialPositions = {0.0F, 0.0F, 0.5F, 1.0F};

    public ShadowPainter() {
        this(-16777216);
    }

    public void drawCorner(Canvas canvas, Matrix matrix, RectF rectF, int shadowSize, float startAngle, float sweepAngle) {
        // With a negative sweep, rectF keeps its size and the shade is strongest at the rim,
        // fading inward. Otherwise rectF grows by shadowSize and the shade fades outward.
        boolean negativeSweep = sweepAngle < 0.0f;
        Path path = this.cornerPath;
        if (negativeSweep) {
            int[] colors = radialColors;
            colors[0] = 0;
            colors[1] = this.endColor;
            colors[2] = this.middleColor;
            colors[3] = this.startColor;
        } else {
            // Wedge covering the inner area, erased so only the outer ring gets shaded.
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, startAngle, sweepAngle);
            path.close();
            float outset = -shadowSize;
            // Grows the caller's rectF by shadowSize on every side.
            rectF.inset(outset, outset);
            int[] colors = radialColors;
            colors[0] = 0;
            colors[1] = this.startColor;
            colors[2] = this.middleColor;
            colors[3] = this.endColor;
        }
        float radius = rectF.width() / 2.0f;
        // A rectangle with no width draws nothing, which also avoids dividing by zero below.
        if (radius > 0.0f) {
            // For example, a rect 20 wide grown to 40 with shadowSize 10 gives radius 20, a fade
            // start of 1 - 10/20 = 0.5, and positions 0, 0.5, 0.75 and 1.
            float gradientStart = 1.0f - (shadowSize / radius);
            float[] positions = radialPositions;
            positions[1] = gradientStart;
            positions[2] = ((1.0f - gradientStart) / 2.0f) + gradientStart;
            this.cornerPaint.setShader(new RadialGradient(rectF.centerX(), rectF.centerY(), radius, radialColors, positions, Shader.TileMode.CLAMP));
            canvas.save();
            canvas.concat(matrix);
            // Stretches the circular gradient by height over width, so the fade follows an oval
            // corner.
            canvas.scale(1.0f, rectF.height() / rectF.width());
            if (!negativeSweep) {
                canvas.clipPath(path, Region.Op.DIFFERENCE);
                canvas.drawPath(path, this.erasePaint);
            }
            canvas.drawArc(rectF, startAngle, sweepAngle, true, this.cornerPaint);
            canvas.restore();
        }
    }

    public void drawEdge(Canvas canvas, Matrix matrix, RectF rectF, int shadowSize) {
        // The top moves up by shadowSize and the bottom stays put. For example, top 100 and bottom
        // 100 with shadowSize 8 become top 92 and bottom 100, fading from transparent at the top
        // to the strongest shade at the bottom.
        rectF.bottom += shadowSize;
        rectF.offset(0.0f, -shadowSize);
        int[] colors = linearColors;
        colors[0] = this.endColor;
        colors[1] = this.middleColor;
        colors[2] = this.startColor;
        this.edgePaint.setShader(new LinearGradient(rectF.left, rectF.top, rectF.left, rectF.bottom, colors, linearPositions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rectF, this.edgePaint);
        canvas.restore();
    }

    public Paint getPaint() {
        return this.paint;
    }

    public void setBaseColor(int color) {
        this.startColor = ColorUtils.setAlphaComponent(color, 68);
        this.middleColor = ColorUtils.setAlphaComponent(color, 20);
        this.endColor = ColorUtils.setAlphaComponent(color, 0);
        this.paint.setColor(this.startColor);
    }

    public ShadowPainter(int color) {
        setBaseColor(color);
        this.erasePaint.setColor(0);
        this.cornerPaint = new Paint(4);
        this.cornerPaint.setStyle(Paint.Style.FILL);
        // Copies cornerPaint's flags and fill style, so both gradient paints start out the same.
        this.edgePaint = new Paint(this.cornerPaint);
    }
}
