/*
 * A named, annotated declaration that exposes its name, path and a match test.
 */
package app.meta;

public interface NamedDeclaration extends Named, Annotated {
    String getName();

    boolean matches(Object o);

    String getPath();
}
