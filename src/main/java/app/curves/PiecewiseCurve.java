/*
 * Evaluates a 2-D path over a parameter t through a series of knots, where each span between
 * consecutive points is either a straight line or a quarter ellipse. The constructor turns
 * per-segment mode codes into CurveSegment objects. Each evaluation method first handles t outside
 * the knot range, then scans for the first segment whose end is at or after t. Arc segments are
 * read by calling computeAngle, which stores sinT and cosT on the segment, before endpointX,
 * endpointY, derivX or derivY, so those four must follow a computeAngle call for the same t. Arcs
 * move at constant speed through an arc-length lookup table.
 */
package app.curves;

import java.util.Arrays;

public class PiecewiseCurve extends CurveBase {
    /**
     * Parameter value of each point, one per point; values must strictly increase, and
     * getBreakpoints hands back this same array.
     */
    private final double[] knots;
    /**
     * segments[i] runs from knots[i] to knots[i+1] and joins points[i] to points[i+1].
     */
    CurveSegment[] segments;
    /**
     * When true, t outside the knot range continues along the tangent at the nearer end; when
     * false, t is clamped to that end.
     */
    private boolean extrapolate = true;

    /**
     * Needs at least two knots, one {x, y} pair in points per knot and one mode per segment; knots
     * is kept by reference, while points is only read here.
     */
    public PiecewiseCurve(int[] mode, double[] knots, double[][] points) {
        this.knots = knots;
        segments = new CurveSegment[knots.length - 1];
        // prevCurve remembers the last arc direction set by modes 1 to 3 so mode 3 can flip it;
        // both start as REVERSED, so a first segment in mode 3 becomes FORWARD and one with an
        // unknown mode becomes REVERSED.
        int prevCurve = CurveSegment.REVERSED;
        int curve = CurveSegment.REVERSED;
        for (int i = 0; i < segments.length; i++) {
            // modes outside 0..5 keep the type of the previous segment
            switch (mode[i]) {
                case 0:
                    curve = CurveSegment.LINEAR;
                    break;
                case 1:
                    prevCurve = CurveSegment.REVERSED;
                    curve = CurveSegment.REVERSED;
                    break;
                case 2:
                    prevCurve = CurveSegment.FORWARD;
                    curve = CurveSegment.FORWARD;
                    break;
                // In the mode sequence 1, 3, 0, 3 the segments come out REVERSED, FORWARD, linear,
                // REVERSED, because mode 0 leaves prevCurve as it was.
                case 3:
                    // alternates between the two arc directions
                    if (prevCurve == CurveSegment.REVERSED) {
                        prevCurve = CurveSegment.FORWARD;
                    } else {
                        prevCurve = CurveSegment.REVERSED;
                    }
                    curve = prevCurve;
                    break;
                case 4:
                    // These two conditional types are settled inside CurveSegment from the sign of
                    // the segment's dy, and they leave prevCurve unchanged.
                    curve = CurveSegment.REVERSED_IF_RISING;
                    break;
                case 5:
                    curve = CurveSegment.REVERSED_IF_FALLING;
                    break;
            }
            // Each segment gets its own knot pair and the two points it joins, so neighbouring
            // segments share a point and the path stays continuous.
            segments[i] = new CurveSegment(curve,
                    knots[i],
                    knots[i + 1],
                    points[i][0],
                    points[i][1],
                    points[i + 1][0],
                    points[i + 1][1]);

        }
    }

    /**
     * Returns one coordinate of the path at t: component 0 gives x and any other value gives y.
     */
    @Override
    public double evaluate(double t, int component) {
        if (extrapolate) {
            if (t < segments[0].start) {
                // dt is negative here, so the result lies behind the first point along its
                // starting direction.
                double dt = t - segments[0].start;

                // A line's tangent is its constant slope, so this is plain linear extension; e.g.
                // first point x=1, slope 2 and dt=-0.5 give 1 + (-0.5)*2 = 0.
                if (segments[0].linear) {
                    if (component == 0) {
                        return segments[0].lerpX(segments[0].start) + dt * segments[0].baseXAt(segments[0].start);
                    }
                    return segments[0].lerpY(segments[0].start) + dt * segments[0].baseYAt(segments[0].start);
                }

                // Setting the angle at start makes endpointX/Y return the first point and derivX/Y
                // its tangent scaled to the segment's constant speed.
                segments[0].computeAngle(segments[0].start);

                if (component == 0) {
                    return segments[0].endpointX() + dt * segments[0].derivX();
                }
                return segments[0].endpointY() + dt * segments[0].derivY();
            } else if (t > segments[segments.length - 1].end) {
                double dt = t - segments[segments.length - 1].end;
                // past the last knot the curve continues straight along its tangent at the end
                if (segments[segments.length - 1].linear) {
                    if (component == 0) {
                        return segments[segments.length - 1].lerpX(segments[segments.length - 1].end) +
                                dt * segments[segments.length - 1].baseXAt(segments[segments.length - 1].end);
                    }
                    return segments[segments.length - 1].lerpY(segments[segments.length - 1].end) +
                            dt * segments[segments.length - 1].baseYAt(segments[segments.length - 1].end);
                }
                // Passing t beyond end still yields the end angle, because lookupFraction clamps
                // its input to 1 for a forward arc and to 0 for a reversed one.
                segments[segments.length - 1].computeAngle(t);
                if (component == 0) {
                    return segments[segments.length - 1].endpointX() + dt * segments[segments.length - 1].derivX();
                }
                return segments[segments.length - 1].endpointY() + dt * segments[segments.length - 1].derivY();
            }

        } else {
            // t is pulled to the first or last knot, so the path holds still at its end points.
            if (t < segments[0].start) t = segments[0].start;
            else if (t > segments[segments.length - 1].end) t = segments[segments.length - 1].end;
        }
        // Linear scan for the first segment ending at or after t; a t exactly on a shared knot
        // takes the earlier segment, which gives the same point as the later one.
        for (int i = 0; i < segments.length; i++) {
            if (t <= segments[i].end) {
                if (segments[i].linear) {
                    if (component == 0) {
                        return segments[i].lerpX(t);
                    }
                    return segments[i].lerpY(t);
                }

                segments[i].computeAngle(t);
                if (component == 0) {
                    return segments[i].endpointX();
                }
                return segments[i].endpointY();
            }
        }
        // Reached only when no segment matches, which happens when t is NaN, since every
        // comparison with NaN is false.
        return Double.NaN;
    }

    /**
     * Same rules as evaluate, but writes x into v[0] and y into v[1]; v needs at least two slots
     * and is left unchanged when t is NaN.
     */
    @Override
    public void evaluateAll(double t, double[] v) {
        if (extrapolate) {
            if (t < segments[0].start) {
                double dt = t - segments[0].start;

                if (segments[0].linear) {
                    v[0] = segments[0].lerpX(segments[0].start) + dt * segments[0].baseXAt(segments[0].start);
                    v[1] = segments[0].lerpY(segments[0].start) + dt * segments[0].baseYAt(segments[0].start);
                    return;
                }
                segments[0].computeAngle(segments[0].start);
                v[0] = segments[0].endpointX() + dt * segments[0].derivX();
                v[1] = segments[0].endpointY() + dt * segments[0].derivY();
                return;
            } else if (t > segments[segments.length - 1].end) {
                double dt = t - segments[segments.length - 1].end;
                if (segments[segments.length - 1].linear) {
                    v[0] = segments[segments.length - 1].lerpX(segments[segments.length - 1].end) +
                            dt * segments[segments.length - 1].baseXAt(segments[segments.length - 1].end);
                    v[1] = segments[segments.length - 1].lerpY(segments[segments.length - 1].end) +
                            dt * segments[segments.length - 1].baseYAt(segments[segments.length - 1].end);
                    return;
                }

                segments[segments.length - 1].computeAngle(t);
                v[0] = segments[segments.length - 1].endpointX() + dt * segments[segments.length - 1].derivX();
                v[1] = segments[segments.length - 1].endpointY() + dt * segments[segments.length - 1].derivY();
                return;
            }
        } else {
            if (t < segments[0].start) t = segments[0].start;
            if (t > segments[segments.length - 1].end) t = segments[segments.length - 1].end;

        }

        for (int i = 0; i < segments.length; i++) {
            if (t <= segments[i].end) {
                if (segments[i].linear) {
                    v[0] = segments[i].lerpX(t);
                    v[1] = segments[i].lerpY(t);
                    return;
                }
                segments[i].computeAngle(t);
                v[0] = segments[i].endpointX();
                v[1] = segments[i].endpointY();
                return;
            }
        }
        return;
    }

    /**
     * Computes in double exactly as evaluateAll does and narrows only the final x and y to float.
     */
    @Override
    public void evaluateFloat(double t, float[] v) {
        if (extrapolate) {
            if (t < segments[0].start) {
                double dt = t - segments[0].start;

                if (segments[0].linear) {
                    v[0] = (float) (segments[0].lerpX(segments[0].start) + dt * segments[0].baseXAt(segments[0].start));
                    v[1] = (float) (segments[0].lerpY(segments[0].start) + dt * segments[0].baseYAt(segments[0].start));
                    return;
                }
                segments[0].computeAngle(segments[0].start);
                v[0] = (float) (segments[0].endpointX() + dt * segments[0].derivX());
                v[1] = (float) (segments[0].endpointY() + dt * segments[0].derivY());
                return;
            } else if (t > segments[segments.length - 1].end) {
                double dt = t - segments[segments.length - 1].end;
                if (segments[segments.length - 1].linear) {
                    v[0] = (float) (segments[segments.length - 1].lerpX(segments[segments.length - 1].end) +
                            dt * segments[segments.length - 1].baseXAt(segments[segments.length - 1].end));
                    v[1] = (float) (segments[segments.length - 1].lerpY(segments[segments.length - 1].end) +
                            dt * segments[segments.length - 1].baseYAt(segments[segments.length - 1].end));
                    return;
                }

                segments[segments.length - 1].computeAngle(t);
                v[0] = (float) (segments[segments.length - 1].endpointX() + dt * segments[segments.length - 1].derivX());
                v[1] = (float) (segments[segments.length - 1].endpointY() + dt * segments[segments.length - 1].derivY());
                return;
            }
        } else {
            if (t < segments[0].start) t = segments[0].start;
            else if (t > segments[segments.length - 1].end) t = segments[segments.length - 1].end;
        }

        for (int i = 0; i < segments.length; i++) {
            if (t <= segments[i].end) {
                if (segments[i].linear) {
                    v[0] = (float) segments[i].lerpX(t);
                    v[1] = (float) segments[i].lerpY(t);
                    return;
                }
                segments[i].computeAngle(t);
                v[0] = (float) segments[i].endpointX();
                v[1] = (float) segments[i].endpointY();
                return;
            }
        }
        return;
    }

    /**
     * Returns the rate of change of one coordinate with respect to t rather than its position; t
     * is held to the knot range, so outside it the slope at the nearer end comes back.
     */
    @Override
    public double evaluateClamped(double t, int component) {
        if (t < segments[0].start) t = segments[0].start;
        if (t > segments[segments.length - 1].end) t = segments[segments.length - 1].end;

        for (int i = 0; i < segments.length; i++) {
            if (t <= segments[i].end) {
                if (segments[i].linear) {
                    // A line's slope is constant, so baseXAt ignores t; e.g. x going from 0 to 6
                    // over a span of 3 gives 2.
                    return component == 0 ? segments[i].baseXAt(t) : segments[i].baseYAt(t);
                }

                segments[i].computeAngle(t);
                // The pair (derivX, derivY) has length lengthScale, the segment's length divided
                // by its span.
                return component == 0 ? segments[i].derivX() : segments[i].derivY();
            }
        }
        // Reached only for a NaN t, as in evaluate.
        return Double.NaN;
    }

    /**
     * Writes both slope components at the clamped t into v[0] and v[1]; a NaN t leaves v
     * unchanged.
     */
    @Override
    public void evaluateClampedAll(double t, double[] v) {
        if (t < segments[0].start) t = segments[0].start;
        else if (t > segments[segments.length - 1].end) t = segments[segments.length - 1].end;

        for (int i = 0; i < segments.length; i++) {
            if (t <= segments[i].end) {
                if (segments[i].linear) {
                    v[0] = segments[i].baseXAt(t);
                    v[1] = segments[i].baseYAt(t);
                    return;
                }

                segments[i].computeAngle(t);
                v[0] = segments[i].derivX();
                v[1] = segments[i].derivY();
                return;
            }
        }
    }

    /**
     * Returns the array held since construction, not a copy; writing to it changes what later
     * callers read here but not the segments already built.
     */
    @Override
    public double[] getBreakpoints() {
        return knots;
    }

    /**
     * One span of the path: either a straight line from (startX, startY) to (endX, endY), or a
     * quarter ellipse between the same two points, with t mapped to position at constant speed.
     */
    private static class CurveSegment {
        /**
         * REVERSED and FORWARD fix the arc direction, LINEAR forces a line, and the last two pick
         * REVERSED from the sign of dy.
         */
        static final int REVERSED = 1;
        static final int FORWARD = 2;
        static final int LINEAR = 3;
        static final int REVERSED_IF_RISING = 4;
        static final int REVERSED_IF_FALLING = 5;
        /**
         * Static scratch table of cumulative arc length at 91 one-degree steps, refilled by every
         * arc's buildLookup and read only inside it.
         */
        private static double[] ARC_TABLE = new double[91];
        double start;
        double end;
        /**
         * sin and cos of the angle last stored by computeAngle, read by the endpoint and deriv
         * methods.
         */
        double sinT;
        double cosT;
        /**
         * For a line, baseX and baseY are the slopes dx/span and dy/span; for an arc they are the
         * ellipse centre, (x1, y2) forward or (x2, y1) reversed.
         */
        double baseX;
        /**
         * Signed semi-axes, (dx, -dy) forward and (-dx, dy) reversed, chosen so angles 0 and 90
         * degrees land on the two end points.
         */
        double scaleX;
        double baseY;
        double scaleY;
        /**
         * Length of the segment; lengthScale is that length per unit of t, the speed along it.
         */
        double length;
        boolean linear = false;
        boolean reversed;
        /**
         * 101 angle fractions, one per 1% of arc length, mapping distance travelled to angle; left
         * null for lines.
         */
        double[] lookup;
        double lengthScale;
        double startX;
        double endX;
        double startY;
        double endY;
        /**
         * 1/(end - start); knots must strictly increase, since equal neighbours make this
         * infinite.
         */
        double invSpan;

        CurveSegment(int curveType, double start, double end, double x1, double y1, double x2, double y2) {
            double dx = x2 - x1;
            double dy = y2 - y1;

            switch (curveType) {
                case REVERSED:
                    reversed = true;
                    break;
                case REVERSED_IF_RISING:
                    // A rise such as y1=2 to y2=5 (dy=3) reverses the arc here, while a flat dy=0
                    // reverses it for neither conditional type.
                    reversed = dy > 0;
                    break;
                case REVERSED_IF_FALLING:
                    reversed = dy < 0;
                    break;
                default:
                    reversed = false;
                    break;
            }
            this.start = start;
            this.end = end;

            this.invSpan = 1 / (end - start);
            if (LINEAR == curveType) linear = true;
            // nearly flat segments fall back to straight-line interpolation
            if (linear || Math.abs(dx) < 0.001 || Math.abs(dy) < 0.001) {
                // E.g. (0,0) to (5,0.0005) has |dy| under 0.001, so even an arc mode gives a line
                // of length about 5.
                linear = true;
                this.startX = x1;
                this.endX = x2;
                this.startY = y1;
                this.endY = y2;
                length = Math.hypot(dy, dx);
                lengthScale = length * invSpan;
                // baseX and baseY hold slopes in this branch, and baseXAt/baseYAt hand them back.
                baseX = dx / (this.end - this.start);
                baseY = dy / (this.end - this.start);
                return;
            }

            lookup = new double[101];
            scaleX = dx * (reversed ? -1 : 1);
            scaleY = dy * (reversed ? 1 : -1);

            baseX = reversed ? x2 : x1;
            baseY = reversed ? y1 : y2;
            // buildLookup sets length, so lengthScale has to be computed after it.
            buildLookup(x1, y1, x2, y2);
            lengthScale = length * invSpan;
        }

        /**
         * Samples the quarter ellipse at 91 angles one degree apart, sums the chord lengths to
         * approximate arc length, scales the sums to 0..1, then inverts that table so lookup[i] is
         * the angle fraction at which i% of the length has been covered.
         */
        private void buildLookup(double x1, double y1, double x2, double y2) {

            double dx = x2 - x1;
            // dy has the opposite sign to the caller's, but it only feeds distances, so the sign
            // does not change the result.
            double dy = y1 - y2;
            double cx, cy;

            double x = 0;
            double y = 0;
            double tx = 0;
            double ty = 0;
            double sum = 0;

            for (int i = 0; i < ARC_TABLE.length; i++) {
                double angle = Math.toRadians(i * 90.0 / (ARC_TABLE.length - 1));
                cx = Math.sin(angle);
                cy = Math.cos(angle);
                tx = cx * dx;
                ty = cy * dy;

                // ARC_TABLE[0] is never written, so it stays 0 in every build and marks the start
                // of the arc.
                if (i > 0) {
                    sum += Math.hypot(tx - x, ty - y);
                    ARC_TABLE[i] = sum;
                }
                y = ty;
                x = tx;
            }
            // sum is the whole arc length; after the division ARC_TABLE[90] is exactly 1.
            length = sum;
            for (int i = 0; i < ARC_TABLE.length; i++) {
                ARC_TABLE[i] = ARC_TABLE[i] / sum;
            }
            for (int i = 0; i < lookup.length; i++) {
                double percent = i / (lookup.length - 1.0);
                // binarySearch returns the matching index, or -(insertion point) - 1 when percent
                // is absent.
                int pos = Arrays.binarySearch(ARC_TABLE, percent);
                double lookupValue;
                if (pos >= 0) {
                    lookupValue = pos / (ARC_TABLE.length - 1.0);
                } else if (pos == -1) {
                    lookupValue = 0;
                } else {
                    // -pos - 2 is the index just below percent, and the angle fraction is
                    // interpolated up to the next entry; e.g. percent 0.5 between
                    // ARC_TABLE[44]=0.49 and ARC_TABLE[45]=0.51 gives (44 + 0.5) / 90.
                    pos = -pos - 2;
                    lookupValue = (pos + (percent - ARC_TABLE[pos])
                            / (ARC_TABLE[pos + 1] - ARC_TABLE[pos])) / (ARC_TABLE.length - 1.0);
                }
                lookup[i] = lookupValue;
            }
        }

        /**
         * Derivative of endpointX in t: the angle derivative scaleX*cos is rescaled so the whole
         * tangent has length lengthScale, and negated for a reversed arc, whose angle falls as t
         * grows.
         */
        double derivX() {
            double dx = scaleX * cosT;
            double dy = -scaleY * sinT;
            double lookupGradient = lengthScale / Math.hypot(dx, dy);
            return (reversed ? -dx : dx) * lookupGradient;
        }

        /**
         * The y part of the same tangent as derivX; computeAngle must come first.
         */
        double derivY() {
            double dx = scaleX * cosT;
            double dy = -scaleY * sinT;
            double lookupGradient = lengthScale / Math.hypot(dx, dy);
            return (reversed ? -dy : dy) * lookupGradient;
        }

        /**
         * Returns the line slope whatever the time; only the linear branches call it, since on an
         * arc baseX is the centre.
         */
        public double baseXAt(double time) {
            return baseX;
        }

        public double baseYAt(double time) {
            return baseY;
        }

        /**
         * Takes t itself and maps it onto 0..1 across the span before blending; e.g. t a quarter
         * of the way through the span gives startX + 0.25*(endX - startX), and t outside the span
         * extends the line.
         */
        public double lerpX(double fraction) {
            fraction = (fraction - start) * invSpan;
            return startX + fraction * (endX - startX);
        }

        public double lerpY(double fraction) {
            fraction = (fraction - start) * invSpan;
            return startY + fraction * (endY - startY);
        }

        /**
         * Point on the ellipse at the stored angle: angle 0 gives (x1, y1) for a forward arc and
         * (x2, y2) for a reversed one.
         */
        double endpointX() {
            return baseX + scaleX * sinT;
        }

        double endpointY() {
            return baseY + scaleY * cosT;
        }

        /**
         * Clamps to 0..1, which keeps index+1 inside the table, then interpolates; e.g. 0.255
         * gives value 25.5 and blends lookup[25] and lookup[26] equally.
         */
        double lookupFraction(double fraction) {
            if (fraction <= 0) return 0;
            if (fraction >= 1) return 1;
            double value = fraction * (lookup.length - 1);
            int index = (int) value;
            return lookup[index] + (value - index) * (lookup[index + 1] - lookup[index]);
        }

        /**
         * Measures distance covered from start, or back from end when reversed, since that arc's
         * angle runs the other way; maps it through the lookup and stores sin and cos of the
         * resulting angle in 0..90 degrees.
         */
        void computeAngle(double fraction) {
            fraction = reversed ? end - fraction : fraction - this.start;
            fraction = lookupFraction(fraction * invSpan) * Math.PI / 2.0;
            sinT = Math.sin(fraction);
            cosT = Math.cos(fraction);
        }
    }
}
