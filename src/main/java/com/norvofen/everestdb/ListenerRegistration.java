/*
 * Handle for a query listener that delivers nothing until start is called and stops after remove.
 */
package com.norvofen.everestdb;

/**
 * A listener registered on a query: start() begins delivery, remove() ends it.
 */
public interface ListenerRegistration {
    void start();

    void remove();
}
