/*
 * Checked exception with no message, fields or constructors of its own.
 */
package com.norvofen.hamroWebServer.exception;

public final class AlreadyDownloadedException extends Exception {
}
