/*
 * Plurals resource id for reply counts, read with getQuantityString and the count.
 */
package com.norvofen.everestdb;

import com.norviria.R;

/**
 * Plurals resource ids, by the names the social screens use.
 */
public abstract class PluralIds {
    public static final int replies = R.plurals.social_reply_count;
}
