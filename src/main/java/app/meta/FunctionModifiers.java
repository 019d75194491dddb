/*
 * Reports, as boolean queries, which modifiers a function declaration carries.
 */
package app.meta;

import app.functions.FunctionMarker;

public interface FunctionModifiers extends Modifiable, FunctionMarker {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
