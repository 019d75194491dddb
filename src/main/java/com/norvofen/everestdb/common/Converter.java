/*
 * Untyped single-method function that maps one object to another.
 */
package com.norvofen.everestdb.common;

/**
 * Converts objects
 */
public interface Converter {
    Object apply(Object input);
}
