/*
 * Runtime annotation on a type naming its backend collection path, which callers read reflectively
 * through value().
 */
package storage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The Everest collection a backend model is stored in.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CollectionPath {
    String value();
}
