/*
 * Two int constants, inlined as literals wherever code references them.
 */
package com.norvofen.everestdb;

/**
 * String resource ids.
 */
public abstract class StringResIds {

    public static final int primaryStringId = 2132017155;
    public static final int secondaryStringId = 2132017461;
}
