/*
 * Collects theme attribute ids, mostly from android.R.attr, that views resolve against the current
 * theme to get colours; they are attributes, not colour resources, so they must be resolved
 * through the theme rather than passed to getColor.
 */
package com.norvofen.everestdb;

/**
 * Theme colour attributes the browser's bottom items tint their icons with.
 */
public abstract class IconColorRes {
    public static final int enabledColor = android.R.attr.colorAccent;
    public static final int disabledColor = android.R.attr.textColorHint;
    public static final int cardBackground = android.R.attr.colorBackground;
    public static final int dividerTint = android.R.attr.colorControlNormal;
    public static final int defaultTint = android.R.attr.textColorSecondary;
    public static final int selectedBackground = com.norviria.R.attr.contentSelectedBackground;
    public static final int iconColor = android.R.attr.colorControlHighlight;
    public static final int TINT = android.R.attr.colorControlNormal;
}
