/*
 * Re-exports styleable attribute arrays and their indices from the app's R class under other
 * names, so view code can read its custom XML attributes from a TypedArray without naming
 * R.styleable itself.
 */
package com.norvofen.everestdb;

import com.norviria.R;

/**
 * Styleable attribute arrays of the custom views.
 */
public abstract class CounterAttributes {
    /**
     * Each index is valid only in a TypedArray obtained with its own array; for example, pass
     * PayAddressCard to obtainStyledAttributes and read PayAddressCard_cardType from the result.
     */
    public static final int[] PayAddressCard = R.styleable.PayAddressCard;
    public static final int PayAddressCard_cardType = R.styleable.PayAddressCard_cardType;
    /**
     * The three browserBottomItem indices below go with the browserBottomItem array declared just
     * above them.
     */
    public static final int[] browserBottomItem = R.styleable.BrowserBottomItemView;
    public static final int browserBottomItemIcon = R.styleable.BrowserBottomItemView_bottomItemIcon;
    public static final int browserBottomItemLabel = R.styleable.BrowserBottomItemView_bottomItemLabel;
    public static final int browserBottomItemEnabled = R.styleable.BrowserBottomItemView_bottomItemEnabled;
    /**
     * counterView_highlighted through counterView_background all index into counterView; using
     * them with another styleable array would read a different attribute.
     */
    public static final int[] counterView = R.styleable.CounterView;
    public static final int counterView_highlighted = R.styleable.CounterView_counterHighlighted;
    public static final int counterView_icon = R.styleable.CounterView_counterIcon;
    public static final int counterView_highlightIcon = R.styleable.CounterView_counterHighlightIcon;
    public static final int counterView_normalText = R.styleable.CounterView_counterNormalText;
    public static final int counterView_highlightText = R.styleable.CounterView_counterHighlightText;
    public static final int counterView_iconPosition = R.styleable.CounterView_counterIconPosition;
    public static final int counterView_iconScale = R.styleable.CounterView_counterIconScale;
    public static final int counterView_iconColor = R.styleable.CounterView_counterIconColor;
    public static final int counterView_highlightColor = R.styleable.CounterView_counterHighlightColor;
    public static final int counterView_allCaps = R.styleable.CounterView_counterAllCaps;
    public static final int counterView_background = R.styleable.CounterView_counterBackground;
    /**
     * stackRecyclerViewScale and stackRecyclerViewSpacing index into this array.
     */
    public static final int[] stackRecyclerView = R.styleable.StackRecyclerView;
    public static final int stackRecyclerViewScale = R.styleable.StackRecyclerView_stackScale;
    public static final int stackRecyclerViewSpacing = R.styleable.StackRecyclerView_stackSpacing;
    /**
     * LAYOUT is declared before its array STYLEABLE; LAYOUT, COUNT, REACTION_RES_ID and ZERO_TEXT
     * all index into STYLEABLE, the ReactionCounterView array.
     */
    public static final int LAYOUT = R.styleable.ReactionCounterView_counterLayout;
    public static final int[] STYLEABLE = R.styleable.ReactionCounterView;
    public static final int COUNT = R.styleable.ReactionCounterView_counterCount;
    public static final int REACTION_RES_ID = R.styleable.ReactionCounterView_counterReaction;
    public static final int ZERO_TEXT = R.styleable.ReactionCounterView_counterZeroText;
}
