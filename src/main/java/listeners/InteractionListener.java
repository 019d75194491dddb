/*
 * One no-argument method, so a lambda or method reference can implement it.
 */
package listeners;

/** Takes every tap on the post bar in place of its own handling. */
public interface InteractionListener {
    void onAction();
}
