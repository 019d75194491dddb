/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.norvofen.everestdb;

public abstract class BaseDatabase {
}
