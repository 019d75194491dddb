/*
 * Untyped like InstanceProvider, so callers cast what get() returns.
 */
package lazy;

/** A value computed on the first get and kept for later calls. */
public interface LazyInstance {
    Object get();
}
