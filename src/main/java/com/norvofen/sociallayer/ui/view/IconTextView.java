/*
 * A text view with one icon drawn inline before its label, switching between a normal and a
 * highlighted state. Each state's content is prebuilt as a Spannable: a placeholder character at
 * index 0 carries an ImageSpan of that state's icon, followed by a space and the upper-cased
 * label. initAttributes reads the counter attributes, scales, tints and wraps the icons, builds
 * the spans and spannables, then applies the starting state. showNormal and showHighlighted swap
 * the text color, a layered background and the spannable. They write through super.setText because
 * the overridden setText turns any caller's text into both labels and re-renders.
 */
package com.norvofen.sociallayer.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.norvofen.everestdb.CounterAttributes;

/**
 * Same as {@link HighlightTextView} but only adds single icon (left).
 * Highlight icon only color is changed
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class IconTextView extends AppCompatTextView {
    private String normalText;
    private String highlightText;
    private Spannable normalSpannable;
    private Spannable highlightSpannable;
    private int textColor;
    private int highlightTextColor;
    private int defaultTextColor = 0xFF556E79;
    private int defaultHighlightTextColor = 0xFF1DAAF1;
    private boolean highlighted;
    private Drawable iconDrawable;
    private Drawable highlightedIconDrawable;
    private ImageSpan iconSpan;
    private ImageSpan highlightedIconSpan;
    private int[] originalPadding;
    private boolean highlightOnLoad;
    private boolean allCaps;
    private Drawable normalBackground;
    private Drawable highlightBackground;
    // Last background set through setBackgroundDrawable, kept as the base layer under the state
    // background.
    private Drawable currentBackground;

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    // Both icons get the same height, taken from the current text height.
    private void rescaleIcons() {
        int textHeight = getTextHeight();
        scaleIcon(iconDrawable, textHeight);
        scaleIcon(highlightedIconDrawable, textHeight);
    }

    // The span goes on the first character only when an icon exists, since only then is that
    // character the placeholder. A label that itself begins with a period stays plain text.
    private void updateHighlightSpannable() {
        String text = buildSpannableText(highlightedIconDrawable, highlightText);
        highlightSpannable = Spannable.Factory.getInstance().newSpannable(text);
        if (text.startsWith(".") && highlightedIconDrawable != null) {
            highlightSpannable.setSpan(highlightedIconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    // mutate keeps the tint from reaching other users of the same drawable resource, and wrap lets
    // DrawableCompat tint it. The wrapped instances replace the fields, so spans must be created
    // after this step.
    private void tintIcons() {
        if (iconDrawable != null) {
            iconDrawable = DrawableCompat.wrap(iconDrawable.mutate());
            DrawableCompat.setTint(iconDrawable, textColor);
        }
        if (highlightedIconDrawable != null) {
            highlightedIconDrawable = DrawableCompat.wrap(highlightedIconDrawable.mutate());
            DrawableCompat.setTint(highlightedIconDrawable, highlightTextColor);
        }
    }

    private void updateNormalSpannable() {
        String text = buildSpannableText(iconDrawable, normalText);
        normalSpannable = Spannable.Factory.getInstance().newSpannable(text);
        if (text.startsWith(".") && iconDrawable != null) {
            normalSpannable.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void updateSpannables() {
        updateNormalSpannable();
        updateHighlightSpannable();
    }

    // Each ImageSpan holds the drawable it is given, so the spans are rebuilt whenever the
    // drawables or their sizes change.
    private void createIconSpans() {
        iconSpan = new ImageSpan(iconDrawable, ImageSpan.ALIGN_BASELINE);
        highlightedIconSpan = new ImageSpan(highlightedIconDrawable, ImageSpan.ALIGN_BASELINE);
    }

    private void setViewIcon(Drawable viewIcon) {
        setCompoundDrawables(viewIcon, null, null, null);
    }


    // Examples: an icon and the text "like" give ". LIKE"; an icon alone gives "."; text alone
    // gives "LIKE"; neither gives an empty string. Text is upper-cased here whatever allCaps says.
    private String buildSpannableText(Drawable icon, String text) {
        StringBuilder stringBuilder = new StringBuilder();
        if (icon != null) {
            stringBuilder.append(".");
        }
        if (text != null) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(text.toUpperCase());
        }
        return stringBuilder.toString();
    }

    // allCaps upper-cases the stored labels, and a missing highlight label or color falls back to
    // the normal one. Both backgrounds come from the same attribute, read twice so each can take
    // its own tint. The final steps run in order: scale, tint and wrap, create spans, build
    // spannables, show.
    private void initAttributes(final Context context, final AttributeSet attrs, int defStyleAttr) {
        originalPadding = new int[]{
                ViewCompat.getPaddingStart(this),
                getPaddingTop(),
                ViewCompat.getPaddingEnd(this),
                getPaddingBottom()
        };

        TypedArray a = context.obtainStyledAttributes(attrs, CounterAttributes.counterView, defStyleAttr, 0);

        highlightOnLoad = a.getBoolean(CounterAttributes.counterView_highlighted, false);
        allCaps = a.getBoolean(CounterAttributes.counterView_allCaps, false);
        iconDrawable = a.getDrawable(CounterAttributes.counterView_icon);
        // Without the attribute, the highlight icon is a separate instance of the same drawable.
        if (a.hasValue(CounterAttributes.counterView_highlightIcon)) {
            highlightedIconDrawable = a.getDrawable(CounterAttributes.counterView_highlightIcon);
        } else {
            // soft fallback when highlight icon is not present
            highlightedIconDrawable = a.getDrawable(CounterAttributes.counterView_icon);
        }
        normalText = a.getString(CounterAttributes.counterView_normalText);
        highlightText = a.getString(CounterAttributes.counterView_highlightText);
        if (allCaps) {
            if (normalText != null) {
                normalText = normalText.toUpperCase();
            }
            if (highlightText != null) {
                highlightText = highlightText.toUpperCase();
            }
        }
        if (TextUtils.isEmpty(highlightText)) {
            highlightText = normalText;
        }
        textColor = a.getColor(CounterAttributes.counterView_iconColor, defaultTextColor);
        highlightTextColor = a.getColor(CounterAttributes.counterView_highlightColor, textColor);
        normalBackground = a.getDrawable(CounterAttributes.counterView_background);
        highlightBackground = a.getDrawable(CounterAttributes.counterView_background);
        // tint backgrounds
        if (normalBackground != null) {
            normalBackground = DrawableCompat.wrap(normalBackground.mutate());
            DrawableCompat.setTint(normalBackground, textColor);
        }
        if (highlightBackground != null) {
            highlightBackground = DrawableCompat.wrap(highlightBackground.mutate());
            DrawableCompat.setTint(highlightBackground, highlightTextColor);
        }
        a.recycle();
        setIncludeFontPadding(false);
        rescaleIcons();
        tintIcons();
        createIconSpans();
        updateSpannables();
        if (highlightOnLoad) {
            showHighlighted();
        } else {
            showNormal();
        }
        setGravity(Gravity.CENTER);
    }

    private int getTextHeight() {
        Rect bounds = new Rect();
        Paint textPaint = getPaint();
        textPaint.getTextBounds("I", 0, 1, bounds);
        return bounds.height();
    }

    private void applyPadding() {
        if (originalPadding == null) return;
        ViewCompat.setPaddingRelative(this,
                originalPadding[0],
                originalPadding[1],
                originalPadding[2],
                originalPadding[3]);
    }

    // Unlike HighlightTextView, there is no enlargement: height equals the text height and width
    // follows the aspect ratio. Example: text height 14 and a 24 by 16 icon give a ratio of 1.5
    // and bounds of 21 by 14.
    private void scaleIcon(Drawable iconDrawable, int height) {
        if (iconDrawable == null) return;
        double ratio = (float) iconDrawable.getIntrinsicWidth() / iconDrawable.getIntrinsicHeight();
        double width = height * ratio;

        iconDrawable.setBounds(0, 0, (int) (width), height);
    }

    // View.setBackground also passes through here, so currentBackground follows every background
    // change, including the layered ones set by showNormal and showHighlighted.
    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        currentBackground = background;
    }

    // Rebuilds the highlight content and re-renders if highlighted. An empty normal label is
    // filled from this one and re-rendered when the normal state is showing.
    public void setHighlightText(@Nullable String highlightLabel) {
        this.highlightText = highlightLabel;
        updateHighlightSpannable();
        if (highlighted) {
            showHighlighted();
        }
        if (TextUtils.isEmpty(normalText)) {
            normalText = highlightLabel;
            updateNormalSpannable();
            if (!highlighted) {
                showNormal();
            }
        }
    }

    // Mirror of setHighlightText for the normal label.
    public void setNormalText(@Nullable String normalText) {
        this.normalText = normalText;
        updateNormalSpannable();
        if (!highlighted) {
            showNormal();
        }
        if (TextUtils.isEmpty(highlightText)) {
            highlightText = normalText;
            updateHighlightSpannable();
        }
    }

    // Any text set from outside becomes both labels, so the highlight label is overwritten too.
    // The spannables are then rebuilt and the current state re-rendered.
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        this.normalText = text == null ? null : String.valueOf(text);
        this.highlightText = text == null ? null : String.valueOf(text);
        updateSpannables();
        if (highlighted) {
            showHighlighted();
        } else {
            showNormal();
        }
    }

    // Resizes the icons to the new text height, then rebuilds the spans and spannables before
    // re-rendering.
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        rescaleIcons();
        createIconSpans();
        updateSpannables();
        if (highlighted) {
            showHighlighted();
        } else {
            showNormal();
        }
    }

    // The highlight background is layered over the base background instead of replacing it.
    public void showHighlighted() {
        highlighted = true;
        setTextColor(highlightTextColor);
        if (highlightBackground != null) {
            Drawable base = currentBackground;
            LayerDrawable layerDrawable = new LayerDrawable(base == null
                    ? new Drawable[]{highlightBackground}
                    : new Drawable[]{base, highlightBackground});
            ViewCompat.setBackground(this, layerDrawable);
            // Setting the layer passed through setBackgroundDrawable and replaced
            // currentBackground with it, so the base is restored. Without this, each toggle would
            // stack another layer on top of the last.
            currentBackground = base;
        }
        // An empty highlight spannable leaves the current text unchanged; showNormal has no such
        // check.
        if (!TextUtils.isEmpty(highlightSpannable)) {
            super.setText(highlightSpannable, TextView.BufferType.SPANNABLE);
        }
        applyPadding();
    }

    public void showNormal() {
        highlighted = false;
        setTextColor(textColor);
        if (normalBackground != null) {
            Drawable base = currentBackground;
            LayerDrawable layerDrawable = new LayerDrawable(base == null
                    ? new Drawable[]{normalBackground}
                    : new Drawable[]{base, normalBackground});
            ViewCompat.setBackground(this, layerDrawable);
            currentBackground = base;
        }
        // Calls super.setText to bypass the overridden setText, which would reset both labels.
        super.setText(normalSpannable, TextView.BufferType.SPANNABLE);
        applyPadding();
    }
}
