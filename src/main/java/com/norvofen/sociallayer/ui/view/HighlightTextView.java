/*
 * A text view that switches between a normal and a highlighted look, each with its own label,
 * color and compound icon, configured from the counter attributes. initAttributes reads the
 * attributes, sizes both icons from the current text height and applies the starting state. After
 * that, showNormal and showHighlighted apply one state's label, color and icon. Setters that
 * change labels, colors, scale or text size re-render the state being shown, and icons are resized
 * when the text size changes.
 */
package com.norvofen.sociallayer.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.norvofen.everestdb.CounterAttributes;

import resources.DrawableResources;

@SuppressWarnings("unused")
public class HighlightTextView extends AppCompatTextView {
    private String normalText;
    private String highlightText;
    private int iconColor;
    private int iconHighlightedColor;
    private int defaultIconColor = 0xFF556E79;
    private int defaultHighlightedColor = 0xFF1DAAF1;
    private boolean highlighted;
    private Drawable iconDrawable;
    private Drawable highlightedIconDrawable;
    /**
     * Values 0 to 3 put the icon at the start, top, end or bottom in setViewIcon; any other value
     * places none.
     */
    private int iconPosition;
    private int labelHighlightedColor;
    private float iconScale = 1;
    /**
     * Padding captured at construction as start, top, end and bottom; null until initAttributes
     * runs.
     */
    private int[] originalPadding;
    private boolean highlightOnLoad;

    public HighlightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public HighlightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Padding is captured before anything else changes. A missing highlight icon or highlight text
     * falls back to the normal one. A missing highlight color falls back to the icon color, which
     * also colors the highlighted label. The icons are scaled before the first show call because
     * compound drawables are drawn with the bounds already set on them.
     */
    private void initAttributes(final Context context, final AttributeSet attrs, int defStyleAttr) {
        originalPadding = new int[]{
                ViewCompat.getPaddingStart(this),
                getPaddingTop(),
                ViewCompat.getPaddingEnd(this),
                getPaddingBottom()
        };
        TypedArray a = context.obtainStyledAttributes(attrs, CounterAttributes.counterView, defStyleAttr, 0);

        highlightOnLoad = a.getBoolean(CounterAttributes.counterView_highlighted, false);
        int iconRes = a.getResourceId(CounterAttributes.counterView_icon, 0);
        //soft fallback when highlight icon is not present
        int highlightIconRes = a.getResourceId(CounterAttributes.counterView_highlightIcon, 0);
        if (highlightIconRes == 0) {
            highlightIconRes = iconRes;
        }
        if (iconRes != 0) {
            iconDrawable = DrawableResources.getDrawable(getContext(), iconRes);
        }
        if (highlightIconRes != 0) {
            highlightedIconDrawable = DrawableResources.getDrawable(getContext(), highlightIconRes);
        }
        normalText = a.getString(CounterAttributes.counterView_normalText);
        highlightText = a.getString(CounterAttributes.counterView_highlightText);
        iconPosition = a.getInt(CounterAttributes.counterView_iconPosition, 0);
        iconScale = a.getFloat(CounterAttributes.counterView_iconScale, 1);
        if (TextUtils.isEmpty(highlightText)) {
            highlightText = normalText;
        }
        iconColor = a.getColor(CounterAttributes.counterView_iconColor, defaultIconColor);
        iconHighlightedColor = a.getColor(CounterAttributes.counterView_highlightColor, iconColor);
        labelHighlightedColor = iconHighlightedColor;
        a.recycle();
        setIncludeFontPadding(false);
        rescaleIcons();
        if (highlightOnLoad) {
            showHighlighted();
        } else {
            showNormal();
        }
    }

    private int getTextHeight() {
        Rect bounds = new Rect();
        Paint textPaint = getPaint();
        textPaint.getTextBounds("I", 0, 1, bounds);
        return bounds.height();
    }

    /**
     * Reapplies the captured padding as relative values; skipped for calls that come before it is
     * captured.
     */
    private void restorePadding() {
        if (originalPadding == null) return;
        ViewCompat.setPaddingRelative(this,
                originalPadding[0],
                originalPadding[1],
                originalPadding[2],
                originalPadding[3]);
    }

    /**
     * Keeps the icon's aspect ratio, takes its height from the text height and enlarges both sides
     * by 1.08 times iconScale. Example: text height 20 and a 24 by 24 icon at scale 1 give 21.6 on
     * each side, truncated to bounds of 21 by 21.
     */
    private void scaleIcon(Drawable iconDrawable, int height) {
        if (iconDrawable == null) return;
        double ratio = (float) iconDrawable.getIntrinsicWidth() / iconDrawable.getIntrinsicHeight();
        double width = height * ratio;

        // icon is drawn slightly larger than the text height
        double minHeight = 1.08;
        iconDrawable.setBounds(0, 0, (int) (width * minHeight * iconScale), (int) (height * minHeight * iconScale));
    }

    public String getHighlightText() {
        return highlightText;
    }

    public int getIconColor() {
        return iconColor;
    }

    public int getIconHighlightedColor() {
        return iconHighlightedColor;
    }

    public float getIconScale() {
        return iconScale;
    }

    public int getLabelHighlightedColor() {
        return labelHighlightedColor;
    }

    public String getNormalText() {
        return normalText;
    }

    /**
     * In the highlighted state the label and icon take separate colors, labelHighlightedColor and
     * iconHighlightedColor.
     */
    public void showHighlighted() {
        highlighted = true;
        setTextColor(labelHighlightedColor);
        setText(highlightText);
        if (highlightedIconDrawable != null) {
            DrawableCompat.setTint(highlightedIconDrawable, iconHighlightedColor);
            setViewIcon(highlightedIconDrawable);
        }
        restorePadding();
    }

    /**
     * Re-renders only when highlighted. An empty normal label is filled from this one but is not
     * shown until showNormal runs.
     */
    public void setHighlightLabel(@Nullable String highlightLabel) {
        this.highlightText = highlightLabel;
        if (highlighted) {
            showHighlighted();
        }
        if (TextUtils.isEmpty(normalText)) {
            normalText = highlightLabel;
        }
    }

    public void setIconScale(float iconScale) {
        this.iconScale = iconScale;
        rescaleIcons();
    }

    /**
     * Stores both labels without redrawing; they appear on the next showNormal or showHighlighted
     * call.
     */
    public void setLabel(@Nullable String label) {
        this.normalText = label;
        highlightText = label;
    }

    public void setLabelHighlightedColor(int labelHighlightedColor) {
        this.labelHighlightedColor = labelHighlightedColor;
        if (highlighted) {
            showHighlighted();
        }
    }

    public void setNormalLabel(@Nullable String normalLabel) {
        this.normalText = normalLabel;
        if (!highlighted) {
            showNormal();
        }
        if (TextUtils.isEmpty(highlightText)) {
            highlightText = normalLabel;
        }
    }

    /**
     * A new text size changes the text height, so the icons are resized and the current state is
     * reapplied to show them at the new size.
     */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        rescaleIcons();
        if (highlighted) {
            showHighlighted();
        } else {
            showNormal();
        }
    }

    public void setViewIcon(Drawable viewIcon) {
        switch (iconPosition) {
            case 0:
                setCompoundDrawablesRelative(viewIcon, null, null, null);
                break;
            case 1:
                setCompoundDrawablesRelative(null, viewIcon, null, null);
                break;
            case 2:
                setCompoundDrawablesRelative(null, null, viewIcon, null);
                break;
            case 3:
                setCompoundDrawablesRelative(null, null, null, viewIcon);
                break;
        }
    }

    /**
     * In the normal state the label and icon both use iconColor.
     */
    public void showNormal() {
        highlighted = false;
        setTextColor(iconColor);
        setText(normalText);
        if (iconDrawable != null) {
            DrawableCompat.setTint(iconDrawable, iconColor);
            setViewIcon(iconDrawable);
        }
        restorePadding();
    }

    private void rescaleIcons() {
        int textHeight = getTextHeight();
        scaleIcon(iconDrawable, textHeight);
        scaleIcon(highlightedIconDrawable, textHeight);
    }
}
