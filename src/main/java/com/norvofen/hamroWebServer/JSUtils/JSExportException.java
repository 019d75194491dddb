/*
 * Checked exception type with no members of its own; final, so it cannot be subclassed.
 */
package com.norvofen.hamroWebServer.JSUtils;

public final class JSExportException extends Exception {
}
