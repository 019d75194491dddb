/*
 * Draws a horizontally scrolling strip of word suggestions and reports the one the user taps back
 * to the keyboard service. setCandidates copies the list, resets the scroll and runs onDraw
 * without a canvas, so each item's offset, its width and the total content width are known before
 * the first real draw. Touches go to a GestureDetector first; drags scroll the strip and set the
 * scrolling flag, which stops picking. Otherwise the touch position is stored, the next onDraw
 * turns it into highlightIndex, and ACTION_UP (or a drag above the top edge) passes that index to
 * pickSuggestion.
 */
package com.norviria.softkeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.norviria.R;

import java.util.ArrayList;
import java.util.List;

public class CandidateView extends View {
    /**
     * Shared placeholder used by clearCandidates, so a cleared view draws zero items instead of
     * hitting the null early return.
     */
    private static final List emptyList = new ArrayList();
    private int normalColor;
    private int textColor;
    private int highlightColor;
    private Drawable selector;
    private boolean hasRecommended;
    private Paint paint;
    private List candidates;
    private SoftKeyboard keyboard;
    private Rect padding;
    private int verticalPadding;
    private int highlightIndex;
    /**
     * Touch x in view coordinates, or -1 when nothing is touched; onDraw adds the scroll offset to
     * compare it with item positions.
     */
    private int touchX = -1;
    private boolean scrolling;
    /**
     * Scroll position that onDraw moves toward through animateScroll whenever it differs from the
     * current one.
     */
    private int targetScroll;
    private int horizontalSpace;
    private int contentWidth;
    /**
     * Per-item widths, filled by onDraw together with itemOffsets and indexed the same as
     * candidates.
     */
    private int[] itemWidths = new int[32];
    /**
     * Static, so the value the constructor reads from resources applies to every instance; each
     * item gets this much space on both sides of its text.
     */
    private static int itemPadding = 20;
    private GestureDetector gestureDetector;
    private int[] itemOffsets = new int[32];
    public CandidateView(Context context) {
        super(context);
        selector = context.getResources().getDrawable(R.drawable.list_selector);
        // Fixed pressed-and-focused state, so the selector draws in its touched look behind the
        // highlighted item.
        selector.setState(new int[] {
            android.R.attr.state_enabled, android.R.attr.state_focused, android.R.attr.state_window_focused, android.R.attr.state_pressed
        });

        Resources resources = context.getResources();
        setBackgroundColor(resources.getColor(R.color.candidate_background));
        normalColor = resources.getColor(R.color.candidate_normal);
        highlightColor = resources.getColor(R.color.candidate_recommended);
        textColor = resources.getColor(R.color.candidate_other);
        verticalPadding = resources.getDimensionPixelSize(R.dimen.candidate_vertical_padding);
        horizontalSpace = resources.getDimensionPixelSize(R.dimen.candidate_horizontal_space);
        itemPadding = horizontalSpace;

        paint = new Paint();
        paint.setColor(normalColor);
        paint.setAntiAlias(true);
        paint.setTextSize(resources.getDimensionPixelSize(R.dimen.candidate_font_height));
        paint.setStrokeWidth(0);

        gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrolling = true;
                // The scroll distance is added to the current offset and clamped at 0 on the left.
                // On the right, a step that would show past the content end is undone: scrollX
                // 100, distanceX 30, width 300 and contentWidth 420 give 130, and 300 + 130 > 420,
                // so it falls back to 100.
                int offsetX = (int) (getScrollX() + distanceX);
                if (offsetX < 0) {
                    offsetX = 0;
                }
                if (getWidth() + offsetX > contentWidth) {
                    offsetX -= distanceX;
                }

                // Keeping targetScroll equal to the new position stops onDraw from animating the
                // strip back.
                targetScroll = offsetX;
                scrollTo(offsetX, getScrollY());
                invalidate();
                return true;
            }
        });
        setHorizontalFadingEdgeEnabled(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    private void resetHighlight() {
        touchX = -1;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requests a nominal width of 50 that the parent's spec can override; height fits one text
        // line plus vertical padding and the selector's top and bottom padding, e.g. 30 + 10 + 4 +
        // 4 = 48 px.
        int ow = 50;

        final int measuredWidth = resolveSize(ow, widthMeasureSpec);

        Rect padding = new Rect();
        selector.getPadding(padding);
        final int measuredHeight = resolveSize((int) this.paint.getTextSize() + verticalPadding + padding.top + padding.bottom, heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Clears any pending touch and highlight as well, so no earlier index stays selected for the
     * new list.
     */
    public void clearCandidates() {
        candidates = emptyList;
        touchX = -1;
        highlightIndex = -1;
        invalidate();
    }

    public void setCandidates(List words, boolean scrollTop, boolean typedWordRecommended) {
        clearCandidates();
        if (null != words) {
            // Copies the words, so later changes to the caller's list don't affect drawing; null
            // words keep the empty list set by clearCandidates.
            candidates = new ArrayList(words);
        }
        hasRecommended = typedWordRecommended;

        scrollTo(0, 0);
        targetScroll = 0;
        // A layout pass without a canvas that fills itemOffsets, itemWidths and contentWidth for
        // the new list. touchX is -1 and the scroll is 0 here, so no item becomes highlighted.
        onDraw(null);

        invalidate();
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvas != null) {
            super.onDraw(canvas);
        }
        contentWidth = 0;// reset here, or else it will accumulate
        if (null == candidates) {
            return;
        }

        // Built once: top padding of 10 unless replaced by the background drawable's padding; its
        // top sets where the selector starts.
        if (this.padding == null) {
            this.padding = new Rect(0, 10, 0, 0);
            if (getBackground() != null) {
                this.getBackground().getPadding(this.padding);
            }
        }

        final int count = candidates.size();
        final int height = getHeight();
        final Rect bgPadding = this.padding;
        final Paint paint = this.paint;
        final int touchX = this.touchX;
        final int scrollX = getScrollX();

        final boolean scrolling = this.scrolling;
        final boolean typedWordValid = hasRecommended;

        // Baseline that centres the text vertically: with height 60, text size 30 and ascent -28,
        // y = 15 + 28 = 43.
        final int y = (int) (((height - this.paint.getTextSize()) / 2) - this.paint.ascent());
        int x = 0;
        for (int i = 0; i < count; i++) {
            final String suggestion = (String) candidates.get(i);

            final int textWidth = (int) paint.measureText(suggestion);

            // E.g. text width 80 with itemPadding 20 gives 120, so the next item starts 120 px
            // further right.
            final int itemWidth = textWidth + 2 * itemPadding;

            itemOffsets[i] = x;
            itemWidths[i] = itemWidth;

            paint.setColor(normalColor);
            // Hit test in content coordinates, skipped while scrolling so a drag does not
            // highlight items. It also runs when canvas is null, so highlightIndex can change
            // without drawing.
            if (touchX + scrollX >= x && touchX + scrollX < x + itemWidth && !scrolling) {
                if (canvas != null) {
                    canvas.translate(x, 0);
                    selector.setBounds(0, bgPadding.top, itemWidth, height);
                    selector.draw(canvas);
                    canvas.translate(-x, 0);
                }
                highlightIndex = i;
            }

            if (null != canvas) {
                // force highlight color:
                if ((i == 1 && !typedWordValid) || (i == 0 && typedWordValid)) {
                    paint.setColor(highlightColor);
                } else if (i != 0) {
                    if( i == 1 ) {
                        // Make sure if suggested one fallback to first, its bolded
                        paint.setFakeBoldText(true);
                    }
                    paint.setColor(textColor);
                }
                canvas.drawText(suggestion, x + itemPadding, y, paint);
                paint.setColor(textColor);
                // Divider at each item's right edge, spanning 20% to 80% of the view's height, in
                // the text colour.
                canvas.drawLine(x + itemWidth + 0.5f, (height + 1) * 0.2f, x + itemWidth + 0.5f, (height + 1) * 0.8f, paint);
                // Reset on every item so bold applies only to the word just drawn.
                paint.setFakeBoldText(false);
            }
            x += itemWidth;
        }
        contentWidth = x;
        // Each draw moves one step; animateScroll invalidates, so draws repeat until the target is
        // reached.
        if (targetScroll != getScrollX()) {
            animateScroll();
        }
    }

    /**
     * Moves 20 px per call toward targetScroll and lands exactly on it: from 0 to a target of 50
     * it goes 20, 40, then 10 to reach 50, requesting layout on arrival.
     */
    private void animateScroll() {
        final int scrollX = getScrollX();
        int offset;
        if (targetScroll > scrollX) {
            offset = 20;
            if (scrollX + offset >= targetScroll) {
                offset = targetScroll - scrollX;
                requestLayout();
            }
        } else {
            offset = -20;
            if (scrollX + offset <= targetScroll) {
                offset = targetScroll - scrollX;
                requestLayout();
            }
        }
        scrollTo(scrollX + offset, getScrollY());
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scroll gestures are consumed here; other events fall through to the switch below.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        touchX = (int) event.getX();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A new touch starts as a tap; the redraw computes highlightIndex from this touchX.
            scrolling = false;
            invalidate();
            break;
        case MotionEvent.ACTION_MOVE:
            // Dragging above the view's top edge picks the highlighted word at once and clears the
            // index, so the later ACTION_UP does not pick it again.
            if((int) event.getY() <= 0) {
            	if(highlightIndex >= 0) {
            		keyboard.pickSuggestion(highlightIndex);
            		highlightIndex = -1;
            	}
            }
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
            // Picks only if this gesture never scrolled; the highlight is cleared afterwards
            // either way.
            if (!scrolling) {
                if (highlightIndex >= 0) {
                   keyboard.pickSuggestion(highlightIndex);
                }
            }
            highlightIndex = -1;
            resetHighlight();
            requestLayout();
            break;
        }
        return true;
    }

    @Override
    public int computeHorizontalScrollRange() {
        // The content width measured by the last onDraw serves as the scroll range, which the
        // horizontal fading edges read.
        return contentWidth;
    }

    public void setHighlightedColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setService(SoftKeyboard softKeyboard) {
        this.keyboard = softKeyboard;
    }

    public void setTextColor(int textColor) {
        // Sets both the base colour and the colour of other items, so all uncoloured text takes
        // this value.
        normalColor = textColor;
        this.textColor = textColor;
    }
}
