/*
 * Abstract class with no members of its own, extending RangeFunctions.
 */
package util.range;

public abstract class PrimitiveIteratorBase extends RangeFunctions {
}
