/*
 * Holds two fixed public int constants, reachable statically.
 */
package com.norvofen.everestdb;

public abstract class ResourceIds2
{
    public static final int RES_ID_ONE = 2131689481;

    public static final int RES_ID_TWO = 2131689482;
}
