/*
 * Holds one theme resource id as a fixed int constant.
 */
package com.norvofen.everestdb;

public abstract class ThemeIds {
    public static final int themeResId = 2130772015;
}
