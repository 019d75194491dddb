/*
 * Declares an empty abstract type with no members.
 */
package com.norviria.softkeyboard;

public abstract class KeyboardBase {
}
