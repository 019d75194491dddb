/*
 * Draws a letter avatar: a colored circle that fills the shorter side of the bounds, with the
 * name's first letter centered in white. The color comes from the hash of the trimmed name, so the
 * same name always gets the same color.
 */
package app.postdetail;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A filled circle with the first letter of a name, used where no avatar image is loaded yet.
 */
public class AvatarDrawable extends Drawable {
    private static final int[] COLORS = {0xFF5C6BC0, 0xFF26A69A, 0xFFEF6C00, 0xFF8E24AA, 0xFF43A047, 0xFFD81B60};
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String letter;
    private final int width;
    private final int height;

    public AvatarDrawable(String name, int width, int height) {
        // A null or blank name draws the circle with no letter.
        String trimmed = name == null ? "" : name.trim();
        this.letter = trimmed.isEmpty() ? "" : trimmed.substring(0, 1).toUpperCase();
        this.width = width;
        this.height = height;
        // The remainder is negative when the hash is negative, which is why abs is taken; a hash
        // of -10 gives -10 % 6 = -4, so COLORS[4] is used.
        circlePaint.setColor(COLORS[Math.abs(trimmed.hashCode() % COLORS.length)]);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Bounds of 100 by 80 give a radius of 40, and the text size becomes 40 as well.
        float radius = Math.min(b.width(), b.height()) / 2f;
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, circlePaint);
        textPaint.setTextSize(radius);
        // ascent is negative and descent is positive, so subtracting their half-sum lowers the
        // baseline until the glyphs sit centered vertically.
        canvas.drawText(letter, b.exactCenterX(), b.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the circle takes the filter; the letter keeps its white paint.
        circlePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners outside the circle are never painted.
        return PixelFormat.TRANSLUCENT;
    }
}
