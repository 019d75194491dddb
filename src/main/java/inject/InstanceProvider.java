/*
 * Returns Object, so callers cast the result to the type they need.
 */
package inject;

/** Hands out an instance on each call (what app.di's providers wrap). */
public interface InstanceProvider {
    Object get();
}
