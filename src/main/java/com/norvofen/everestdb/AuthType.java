/*
 * Selects between two authentication modes, Firebase or none.
 */
package com.norvofen.everestdb;

public enum AuthType {
    FIREBASE,
    NO_AUTH,
}
