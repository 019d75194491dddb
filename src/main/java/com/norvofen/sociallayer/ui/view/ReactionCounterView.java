/*
 * Shows a count followed by a pluralised reaction label: the formatted count, a space, then the
 * quantity string chosen for that count. The count, the plural resource and the zero text come
 * from XML attributes at construction and later from the setters. setCount and setReaction rebuild
 * the label through updateCountText, which calls updateText. updateText adds the count prefix
 * unless the count is not positive and a zero text is set. createSpannable then splits the final
 * string at whitespace into NORMAL and BOLD StyleSpan ranges.
 */
package com.norvofen.sociallayer.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.social.Strings;

import com.norvofen.everestdb.CounterAttributes;

import text.RelativeTimeFormats;

public class ReactionCounterView extends AppCompatTextView {
    /**
     * Returns a SpannableStringBuilder, which the cast in createSpannable relies on.
     */
    private static final Spannable.Factory factory = new Spannable.Factory() {

        @Override
        public Spannable newSpannable(CharSequence source) {
            return new SpannableStringBuilder(source);
        }

    };
    private long count;
    private int reactionResId;
    /**
     * Only the label; the count prefix is added in updateText.
     */
    private String text;
    private String zeroText;

    public ReactionCounterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReactionCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Walks the string once, closing a NORMAL range at each whitespace and a BOLD range at the
     * first non-whitespace after it. Example: "12 likes" gets NORMAL over [0,1) and BOLD over
     * [2,3), the space itself. Characters after the last whitespace get no span.
     */
    private static Spannable createSpannable(String text) {
        int length = text.length();
        int lastIndex = length - 1;
        SpannableStringBuilder b = (SpannableStringBuilder) factory.newSpannable(text);
        int boldStart = -1;
        int plainStart = -1;
        int boldEnd = -1;
        for (int i = 0; i <= lastIndex; i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                plainRange(b, Math.max(plainStart, 0), i - 1);
                if (boldStart == -1) {
                    boldStart = i;
                }
                plainStart = -1;
            } else {
                if (boldStart != -1) {
                    boldEnd = i;
                } else if (plainStart == -1) {
                    plainStart = i;
                }
            }
            if (boldEnd != -1) {
                boldRange(b, boldStart, boldEnd);
                boldStart = -1;
                boldEnd = -1;
            }

        }
        return b;
    }

    private void updateText() {
        StringBuilder s = new StringBuilder();
        // Example: count 0 with zero text "Be the first" shows only "Be the first"; count 0 with
        // no zero text shows the formatted 0, a space and the plural label.
        if (count > 0 || TextUtils.isEmpty(zeroText)) {
            s.append(RelativeTimeFormats.formatCount(count));
            s.append(" ");
        }
        CharSequence t = Strings.passThrough(text);
        super.setText(createSpannable(s.append(t).toString()));
    }

    private static void boldRange(SpannableStringBuilder spannable, int boldStart, int boldEnd) {
        applySpan(spannable, new StyleSpan(Typeface.BOLD), boldStart, boldEnd);
    }

    private static void plainRange(SpannableStringBuilder spannable, int plainStart, int plainEnd) {
        applySpan(spannable, new StyleSpan(Typeface.NORMAL), plainStart, plainEnd);
    }

    /**
     * Empty or reversed ranges are skipped. Example: whitespace at index 0 asks for a plain range
     * of (0, -1), and no span is set.
     */
    private static void applySpan(SpannableStringBuilder spannable, StyleSpan style, int start, int end) {
        if (start < end)
            spannable.setSpan(style, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, CounterAttributes.STYLEABLE, defStyle, 0);
        count = attributes.getInteger(CounterAttributes.COUNT, 0);
        // -1 marks "no plural resource"; updateCountText then leaves the label empty.
        reactionResId = attributes.getResourceId(CounterAttributes.REACTION_RES_ID, -1);
        zeroText = attributes.getString(CounterAttributes.ZERO_TEXT);
        updateCountText();
        // The TypedArray is recycled only after updateCountText, because every value it needs has
        // already been copied into fields.
        attributes.recycle();
    }

    private void updateCountText() {
        this.text = "";
        if (reactionResId != -1) {
            try {
                if (count == 0 && !TextUtils.isEmpty(zeroText)) {
                    text = zeroText;
                } else {
                    // The count is narrowed to int for plural selection, keeping only its low 32
                    // bits.
                    text = getContext().getResources().getQuantityString(reactionResId, (int) count);
                }
            } catch (Resources.NotFoundException ignored) {
            }
        }
        updateText();
    }

    public void setCount(long count) {
        this.count = count;
        updateCountText();
    }

    public void setReaction(int reactionResId) {
        this.reactionResId = reactionResId;
        updateCountText();
    }

    /**
     * Only stores the value; the label changes on the next setCount or setReaction.
     */
    public void setReactionZero(String zeroText) {
        this.zeroText = zeroText;
    }
}
