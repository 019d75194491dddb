/*
 * Receives an operation's result data, or the exception it failed with.
 */
package com.norvofen.everestdb;

public interface OperationCallback {
    void onResult(Object data, Exception ex);
}
