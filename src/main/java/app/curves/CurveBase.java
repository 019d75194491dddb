/*
 * Declares how a curve is evaluated: the single-component and clamped lookups return a double,
 * while the All and Float variants write their results into an array the caller supplies.
 */
package app.curves;

/** A curve through knots: position and slope at a time, per component or for all. */
public abstract class CurveBase {
    public abstract double evaluate(double t, int component);

    public abstract void evaluateAll(double t, double[] v);

    public abstract void evaluateFloat(double t, float[] v);

    public abstract double evaluateClamped(double t, int component);

    public abstract void evaluateClampedAll(double t, double[] v);

    public abstract double[] getBreakpoints();
}
