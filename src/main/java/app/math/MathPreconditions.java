/*
 * Package-private guards that turn a false condition or a non-positive value into an
 * ArithmeticException or IllegalArgumentException, most naming the operation or role and the
 * offending inputs.
 */
package app.math;

abstract class MathPreconditions {
    static void checkNoOverflow(boolean condition, String methodName, long a, long b) {
        if (!condition) {
            throw new ArithmeticException("overflow: " + methodName + "(" + a + ", " + b + ")");
        }
    }

    static int checkPositive(String role, int value) {
        // Zero fails along with negatives.
        if (value > 0) {
            return value;
        }
        throw new IllegalArgumentException(role + " (" + value + ") must be > 0");
    }

    static void checkRoundingNecessary(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }
}
