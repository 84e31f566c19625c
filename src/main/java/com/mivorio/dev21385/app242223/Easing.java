/*
 * Computes a cubic ease-out curve for animations.
 */
package com.mivorio.dev21385.app242223;

public final class Easing {
    // Cubic ease-out starting at 0.
    public static float easeOutCubic(float t, float change, float duration) {
        // Shifts t to t/duration - 1; at t = duration this gives 0, so the result is change, and
        // at half the duration -0.5 gives 0.875 * change.
        t = (t / duration) - 1.0f;
        return (((t * (t * t)) + 1.0f) * change) + 0.0f;
    }
}
