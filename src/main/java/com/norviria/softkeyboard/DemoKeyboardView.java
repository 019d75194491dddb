/*
 * A non-interactive preview of a keyboard that shrinks to fit a narrow parent. At construction it
 * records a base width: the view's width, or the screen width when the view has no width yet,
 * minus background padding. onMeasure compares the available width with the keyboard's minimum
 * width and derives a uniform scale factor. onDraw applies that factor to the canvas before the
 * inherited key drawing runs.
 */
package com.norviria.softkeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DemoKeyboardView extends LatinKeyboardView {

    private int baseWidth;
    private float scale = 1.0f;

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // Disable touch
        return false;
    }

    public DemoKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBaseWidth();
    }

    public DemoKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBaseWidth();
    }

    protected void initBaseWidth() {
        // At construction getWidth() is still 0, so the base width comes from the display width.
        this.baseWidth = getMaxWidth();
    }

    protected int getMaxWidth() {
        int[] padding = new int[] {0, 0, 0, 0};
        Drawable d = super.getBackground();
        if (d != null) {
            Rect backgroundPadding = new Rect();
            d.getPadding(backgroundPadding);
            padding[0] += backgroundPadding.left;
            padding[1] += backgroundPadding.top;
            padding[2] += backgroundPadding.right;
            padding[3] += backgroundPadding.bottom;
        }
        // This has a side effect: the background drawable's insets become the view's real padding,
        // which onMeasure later adds to the keyboard size.
        setPadding(padding[0], padding[1], padding[2], padding[3]);
        Resources res = getResources();
        int width = res.getDisplayMetrics().widthPixels;
        if (getWidth() > 0) width = getWidth();
        // For example, a 1080 px wide screen with 20 px background padding on the left and right
        // gives a base width of 1040.
        return width - padding[0] - padding[2];
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Apply the scale computed in onMeasure
        canvas.scale(this.scale, this.scale);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Keyboard keyboard = (DemoKeyboard) getKeyboard();
        if (keyboard == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int w = keyboard.getMinWidth() + getPaddingLeft() + getPaddingRight();
            // The view scales down only when the offered width is less than the keyboard width
            // plus a 10 px margin. For example, with a spec of 520 and a base width of 1040, the
            // scale is 0.5 and the measured width is 520 / 0.5 = 1040. The height is multiplied by
            // the scale instead.
            if (MeasureSpec.getSize(widthMeasureSpec) < w + 10) {
                w = MeasureSpec.getSize(widthMeasureSpec);
                this.scale = w / (float) this.baseWidth;
            } else {
                this.scale = 1.0f;
            }
            int h = keyboard.getHeight() + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension((int) (w / this.scale), (int) (h * this.scale));
        }
    }
}
