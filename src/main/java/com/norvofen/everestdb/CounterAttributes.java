package com.norvofen.everestdb;

import com.norviria.R;

/**
 * Styleable attribute arrays of the custom views.
 */
public abstract class CounterAttributes {
    public static final int[] PayAddressCard = R.styleable.PayAddressCard;
    public static final int PayAddressCard_cardType = R.styleable.PayAddressCard_cardType;
}
