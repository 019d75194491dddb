/*
 * Colour resource ids for checkout card strokes, OTP text, highlight and badges; unlike
 * IconColorRes these are R.color resources, not theme attributes.
 */
package com.norvofen.everestdb;

import com.norviria.R;

/**
 * Colour resource ids of the checkout cards and the OTP field.
 */
public abstract class OtpColorRes {
    public static final int cardStroke = R.color.checkout_card_stroke;
    public static final int cardStrokeChecked = R.color.checkout_card_stroke_checked;
    public static final int otpText = R.color.otp_text;
    public static final int highlight = R.color.content_highlight;
    public static final int badgeColorPrimary = R.color.content_badge_primary;
    public static final int badgeColorSecondary = R.color.content_badge_secondary;
}
