/*
 * Closed interval of two primitive floats implementing the raw ClosedFloatingPointRange interface:
 * getStart and getEndInclusive box the bounds, and the Comparable overloads of contains and
 * lessThanOrEquals unbox through Number and defer to the float versions, so every comparison is a
 * plain float <=.
 */
package kotlin.ranges;

final class ClosedFloatRange implements kotlin.ranges.ClosedFloatingPointRange {
    @Override
    public boolean equals(final Object other) {
        // All empty ranges are equal whatever their bounds, so 3..1 equals 5..2.
        return other instanceof ClosedFloatRange && ((this.isEmpty() && ((ClosedFloatRange) other).isEmpty()) || (this.start == ((ClosedFloatRange) other).start && this.endInclusive == ((ClosedFloatRange) other).endInclusive));
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to -1, which keeps hashCode consistent with equals.
        return this.isEmpty() ? -1 : (31 * Float.valueOf(this.start).hashCode()) + Float.valueOf(this.endInclusive).hashCode();
    }

    // Also empty when either bound is NaN.
    @Override
    public boolean isEmpty() {
        return !(this.start <= this.endInclusive);
    }

    @Override
    public String toString() {
        // Uses Java's float-to-string conversion, so new ClosedFloatRange(1f, 2f) prints
        // "1.0..2.0".
        return this.start + ".." + this.endInclusive;
    }

    private final float start;
    private final float endInclusive;

    public ClosedFloatRange(final float start, final float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    /**
     * A NaN value is never contained, because both comparisons fail.
     */
    public boolean contains(final float value) {
        return this.start <= value && value <= this.endInclusive;
    }

    @Override
    public Float getEndInclusive() {
        return this.endInclusive;
    }

    @Override
    public Float getStart() {
        return this.start;
    }

    @Override
    public boolean contains(final Comparable value) {
        // A value that isn't a Number throws ClassCastException.
        return this.contains(((Number) value).floatValue());
    }

    public boolean lessThanOrEquals(final float first, final float second) {
        // NaN on either side gives false, while -0.0f and 0.0f are each <= the other.
        return first <= second;
    }

    @Override
    public boolean lessThanOrEquals(final Comparable first, final Comparable second) {
        // floatValue can round a wider number: Double 1.00000001 becomes 1.0f and so counts as <=
        // 1.0f.
        return this.lessThanOrEquals(((Number) first).floatValue(),((Number) second).floatValue());
    }
}
