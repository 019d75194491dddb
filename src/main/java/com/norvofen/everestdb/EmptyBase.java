/*
 * Abstract class with no members, usable only as a base type.
 */
package com.norvofen.everestdb;

public abstract class EmptyBase {
}
