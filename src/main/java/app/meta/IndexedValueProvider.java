/*
 * A declaration whose value is read by passing one argument to get.
 */
package app.meta;

import app.lambdas.SingleArgFunction;

public interface IndexedValueProvider extends Declaration, SingleArgFunction {
    Object get(Object bias);
}
