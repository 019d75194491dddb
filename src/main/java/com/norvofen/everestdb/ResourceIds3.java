/*
 * Abstract holder of four public int constants, read statically by class name.
 */
package com.norvofen.everestdb;

public abstract class ResourceIds3 {
    public static final int primaryResId = 2131820544;
    public static final int secondaryResId = 2131820548;
    public static final int tertiaryResId = 2131820549;
    public static final int quaternaryResId = 2131820550;
}
