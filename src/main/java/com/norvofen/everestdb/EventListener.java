/*
 * Declares a single callback, onEvent, which receives a bucket name.
 */
package com.norvofen.everestdb;

public interface EventListener {
    void onEvent(String bucket);
}
