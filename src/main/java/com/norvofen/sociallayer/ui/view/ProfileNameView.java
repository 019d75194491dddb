/*
 * Renders a display name in which inline markers become spans. Text given to setText is stored as
 * typed and then copied into a Spannable. In that copy, "[img src=.../]" markers become
 * ImageSpans: a verified badge or a dot, each sized to the line height. "[caption src=.../]"
 * markers are drawn in a secondary text appearance, with their marker syntax shrunk to size 0. The
 * name-building methods compose this marker text from a user, a business profile or a business
 * account plus an optional caption, and they pass the supplied strings through breakMarkers first.
 * setBadgeColor re-runs the conversion on the stored text so a badge already on screen takes the
 * new tint.
 */
package com.norvofen.sociallayer.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.norvofen.everestdb.BusinessAccountInfo;
import com.norvofen.everestdb.DrawableRes;
import com.norvofen.everestdb.EverestEntity;
import com.norvofen.everestdb.EverestUser;
import com.norvofen.everestdb.StringResIds;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProfileNameView extends AppCompatTextView {
    /**
     * One shared factory serves every instance, because converting text never changes the
     * factory's state.
     */
    private static final Spannable.Factory factory = Spannable.Factory.getInstance();
    /**
     * Holds the unconverted text from the last setText call, so setBadgeColor can rebuild the
     * spans from the markers rather than from the already converted copy.
     */
    private CharSequence text = "";
    /**
     * Used only after setBadgeColor has set hasBadgeColor; until then the verified badge keeps the
     * drawable's own colours.
     */
    private int badgeColor = 0xFFFFFFFF;
    private boolean hasBadgeColor = false;

    public ProfileNameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Removes the extra font padding above and below the text, so the icons sized to the line
        // height line up with the glyphs.
        setIncludeFontPadding(false);
    }

    /**
     * Returns true if at least one caption marker was styled. A TextAppearanceSpan lying wholly
     * inside a match is removed so repeated conversions do not stack styles. A span that crosses
     * either edge of the match makes that match be skipped and left as plain text. Example: in
     * "Ana [caption src=2h/]", the secondary appearance covers the whole marker, size-0 spans hide
     * "[caption src=" and "/]", and only "2h" is visible.
     */
    private boolean applyCaptionSpans(Context context, Spannable text) {
        // \Q...\E quotes the bracket syntax literally, and the lazy (.+?) stops at the first "/]",
        // so two markers on one line match separately.
        Matcher matcher = Pattern.compile("\\Q[caption src=\\E(.+?)\\Q/]\\E").matcher(text);
        boolean result = false;
        while (matcher.find()) {
            TextAppearanceSpan[] spans = text.getSpans(matcher.start(), matcher.end(), TextAppearanceSpan.class);
            boolean conflict = false;
            for (TextAppearanceSpan span : spans) {
                if (text.getSpanStart(span) >= matcher.start() && text.getSpanEnd(span) <= matcher.end()) {
                    text.removeSpan(span);
                } else {
                    conflict = true;
                    break;
                }
            }
            if (conflict) continue;
            result = true;
            text.setSpan(new TextAppearanceSpan(context, StringResIds.secondaryStringId), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // AbsoluteSizeSpan(0) collapses the opening syntax up to the captured group; the next
            // line does the same for the closing "/]".
            text.setSpan(new AbsoluteSizeSpan(0), matcher.start(), matcher.start(1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new AbsoluteSizeSpan(0), matcher.end(1), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * Returns true if at least one image marker was replaced. Two sources are known: "verified" is
     * tinted with the badge colour, but only once one has been set; "dot" is always tinted with
     * the current text colour. Any other source leaves the marker as typed text. An ImageSpan that
     * crosses the edges of a match makes that match be skipped, while spans wholly inside it are
     * removed first.
     */
    private boolean applyImageSpans(Context context, Spannable text, float textSizeSp) {
        Matcher matcher = Pattern.compile("\\Q[img src=\\E(.+?)\\Q/]\\E").matcher(text);
        boolean result = false;
        while (matcher.find()) {
            ImageSpan[] spans = text.getSpans(matcher.start(), matcher.end(), ImageSpan.class);
            boolean conflict = false;
            Integer drawableRes = null;
            boolean tintDrawable = false;
            int tintColor = 0;
            for (ImageSpan span : spans) {
                if (text.getSpanStart(span) >= matcher.start() && text.getSpanEnd(span) <= matcher.end()) {
                    text.removeSpan(span);
                } else {
                    conflict = true;
                    break;
                }
            }
            // The source is trimmed, so "[img src= dot /]" resolves like "[img src=dot/]".
            String source = text.subSequence(matcher.start(1), matcher.end(1)).toString().trim();
            switch (source) {
                case "verified":
                    drawableRes = DrawableRes.VERIFIED;
                    tintDrawable = hasBadgeColor;
                    tintColor = badgeColor;
                    break;
                case "dot":
                    drawableRes = DrawableRes.DOT;
                    tintDrawable = true;
                    tintColor = getCurrentTextColor();
                    break;
            }
            if (drawableRes == null) continue;
            // mutate() gives this drawable its own state, so tinting it does not recolour other
            // drawables loaded from the same resource.
            Drawable drawable = context.getResources().getDrawable(drawableRes).mutate();
            drawable = DrawableCompat.wrap(drawable);
            if (tintDrawable) DrawableCompat.setTint(drawable, tintColor);
            // The height becomes the given size in pixels, and the width keeps the drawable's
            // aspect ratio. Example: a 24x16 drawable with a size of 48 gets bounds of 72x48.
            drawable.setBounds(0, 0, (int) (((float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight()) * textSizeSp), (int) textSizeSp);
            if (conflict) continue;
            result = true;
            text.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return result;
    }

    private Spannable createSpannable(Context context, CharSequence text, float textSizeSp) {
        Spannable spannable = factory.newSpannable(text);
        // Image markers are converted before caption markers; both work on the same Spannable
        // copy, never on the caller's text.
        applyImageSpans(context, spannable, textSizeSp);
        applyCaptionSpans(context, spannable);
        return spannable;
    }

    public void setBadgeColor(int badgeColor) {
        this.badgeColor = badgeColor;
        hasBadgeColor = true;
        // Nothing is redrawn while no text has been set; the colour is still kept for the next
        // setText.
        if (!TextUtils.isEmpty(text))
            setText(text, BufferType.SPANNABLE);
    }

    /**
     * Builds marker text from its parts and sets it. Example: name "Ana", verified, caption "2h"
     * gives "Ana [img src=verified/] [img src=dot/] [caption src=2h/]". Without a caption, neither
     * the dot nor the caption marker is added.
     */
    private void buildNameText(String name, boolean verified, String spannableString) {
        StringBuilder nameText = new StringBuilder(breakMarkers(name));
        if (verified) nameText.append(" [img src=verified/]");
        if (!TextUtils.isEmpty(spannableString)) {
            nameText.append(" [img src=dot/]");
            nameText.append(" [caption src=").append(breakMarkers(spannableString)).append("/]");
        }
        // TextView routes setText(CharSequence) into the two-argument override below, which does
        // the conversion.
        setText(nameText);

    }

    /**
     * Inserts a zero-width space into marker syntax found in supplied text, so it shows as typed
     * and is never read as a marker.
     */
    private static String breakMarkers(String value) {
        return value.replace("[", "[\u200B").replace("/]", "/\u200B]");
    }

    /**
     * Every setText path ends here: the raw text is stored, and the converted Spannable, with
     * icons sized to the current line height, is what the TextView actually shows.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text;
        super.setText(createSpannable(getContext(), text, getLineHeight()), BufferType.SPANNABLE);
    }

    public void setUser(EverestUser user, String spannableString) {
        buildNameText(user.getDisplayName(), user.isVerified(), spannableString);
    }

    public void setBusinessProfile(EverestEntity businessProfile, String spannableString) {
        // A business profile counts as verified when it is published.
        setBusinessProfileVerified(businessProfile, businessProfile.isPublished(), spannableString);
    }

    public void setBusinessProfileVerified(EverestEntity businessProfile, boolean verified, String spannableString) {
        buildNameText(businessProfile.getTitle(), verified, spannableString);
    }

    public void setBusinessAccount(BusinessAccountInfo account, String spannableString) {
        setBusinessAccountVerified(account, account.isVerified(), spannableString);
    }

    public void setBusinessAccountVerified(BusinessAccountInfo account, boolean verified, String spannableString) {
        buildNameText(account.getName(), verified, spannableString);
    }
}
