/*
 * A single no-argument callback, so one lambda can implement it.
 */
package listeners;

/** Told when the user asks to load again after a failure (the pending-comment row of the list). */
public interface ActionListener {
    void onRetry();
}
