/*
 * Pins down ClosedFloatRange: both bounds are inside, NaN never is, and a range is empty when its
 * start is above its end or a bound is NaN. All empty ranges compare equal and share one hash, and
 * toString joins the bounds with two dots.
 */
package kotlin.ranges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClosedFloatRangeTest {

    @Test
    public void containsTheBoundsAndNeverNaN() {
        ClosedFloatRange range = new ClosedFloatRange(1f, 3f);
        assertTrue(range.contains(1f));
        assertTrue(range.contains(3f));
        assertFalse(range.contains(3.5f));
        assertFalse(range.contains(Float.NaN));
        assertFalse(range.isEmpty());
        // No float x meets 1 <= x <= NaN, so this range holds nothing and must report empty, like
        // the reversed range (3, 1) below.
        assertTrue(new ClosedFloatRange(1f, Float.NaN).isEmpty());
        assertTrue(new ClosedFloatRange(3f, 1f).isEmpty());
    }

    @Test
    public void emptyRangesAreEqualWithOneHashCode() {
        assertEquals(new ClosedFloatRange(3f, 1f), new ClosedFloatRange(5f, Float.NaN));
        // For an empty range the hash comes from its emptiness, not its bounds: (5, 2) gives -1,
        // which keeps hashCode in line with the equality above.
        assertEquals(-1, new ClosedFloatRange(5f, 2f).hashCode());
        assertEquals(new ClosedFloatRange(1f, 3f), new ClosedFloatRange(1f, 3f));
        assertEquals(new ClosedFloatRange(1f, 3f).hashCode(), new ClosedFloatRange(1f, 3f).hashCode());
        assertNotEquals(new ClosedFloatRange(1f, 3f), new ClosedFloatRange(1f, 4f));
    }

    @Test
    public void textFormJoinsTheBounds() {
        // The bounds print in Java's float form, so 3f shows as 3.0 and the result is "1.5..3.0".
        assertEquals("1.5..3.0", new ClosedFloatRange(1.5f, 3f).toString());
    }
}
