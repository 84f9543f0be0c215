package kotlin.ranges;

final class b_2 implements kotlin.ranges.ClosedFloatingPointRange {
    @Override
    public boolean equals(final Object other) {
        // All empty ranges are equal whatever their bounds, so 3..1 equals 5..2.
        return other instanceof b_2 && ((this.isEmpty() && ((b_2) other).isEmpty()) || (this.a == ((b_2) other).a && this.b == ((b_2) other).b));
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to -1, which keeps hashCode consistent with equals.
        return this.isEmpty() ? -1 : (31 * Float.valueOf(this.a).hashCode()) + Float.valueOf(this.b).hashCode();
    }

    // Also empty when either bound is NaN.
    @Override
    public boolean isEmpty() {
        return !(this.a <= this.b);
    }

    @Override
    public String toString() {
        return this.a + ".." + this.b;
    }

    private final float a;
    private final float b;

    public b_2(final float start, final float endInclusive) {
        this.a = start;
        this.b = endInclusive;
    }

    /**
     * A NaN value is never contained, because both comparisons fail.
     */
    public boolean a(final float value) {
        return this.a <= value && value <= this.b;
    }

    @Override
    public Float getEndInclusive() {
        return this.b;
    }

    @Override
    public Float getStart() {
        return this.a;
    }

    @Override
    public boolean contains(final Comparable value) {
        // A value that isn't a Number throws ClassCastException.
        return this.a(((Number) value).floatValue());
    }

    public boolean d(final float first, final float second) {
        return first <= second;
    }

    @Override
    public boolean lessThanOrEquals(final Comparable first, final Comparable second) {
        return this.d(((Number) first).floatValue(),((Number) second).floatValue());
    }
}
