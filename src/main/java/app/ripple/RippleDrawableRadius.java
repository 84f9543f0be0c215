/*
 * Applies the given integer radius to a RippleDrawable through its setRadius call.
 */
package app.ripple;

import android.graphics.drawable.RippleDrawable;

public abstract class RippleDrawableRadius {
    public static void setRadius(final RippleDrawable drawable, final int radius) {
        drawable.setRadius(radius);
    }
}
