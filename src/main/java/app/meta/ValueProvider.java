/*
 * A declaration whose value is read through get with no arguments.
 */
package app.meta;

import app.lambdas.NoArgFunction;

public interface ValueProvider extends Declaration, NoArgFunction {
    Object get();
}
