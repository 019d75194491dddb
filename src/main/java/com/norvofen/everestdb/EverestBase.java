/*
 * Empty abstract base class with no members or behavior of its own.
 */
package com.norvofen.everestdb;

public abstract class EverestBase {
}
