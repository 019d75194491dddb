package util.range;

/** Base of the range helper classes. */
public abstract class RangeFunctions {
}
