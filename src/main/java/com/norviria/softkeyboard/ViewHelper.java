/*
 * Declares an empty abstract helper type without members.
 */
package com.norviria.softkeyboard;

public abstract class ViewHelper {
}
