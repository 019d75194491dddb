package com.norvofen.everestdb;

import com.norviria.R;

/**
 * Styleable attribute arrays of the custom views.
 */
public abstract class CounterAttributes {
    public static final int[] PayAddressCard = R.styleable.PayAddressCard;
    public static final int PayAddressCard_cardType = R.styleable.PayAddressCard_cardType;
    public static final int[] browserBottomItem = R.styleable.BrowserBottomItemView;
    public static final int browserBottomItemIcon = R.styleable.BrowserBottomItemView_bottomItemIcon;
    public static final int browserBottomItemLabel = R.styleable.BrowserBottomItemView_bottomItemLabel;
    public static final int browserBottomItemEnabled = R.styleable.BrowserBottomItemView_bottomItemEnabled;
}
