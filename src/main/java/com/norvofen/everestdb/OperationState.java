/*
 * Holds an operation's active flag; the shared IDLE instance's flag is false.
 */
package com.norvofen.everestdb;

public class OperationState {
    public static OperationState IDLE = new OperationState();
    private boolean active = false;

    boolean isActive() {
        return active;
    }
}
