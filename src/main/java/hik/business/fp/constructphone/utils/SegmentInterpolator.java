package hik.business.fp.constructphone.utils;

import android.view.animation.Interpolator;

/**
 * Splits the animation time into equal segments, one between each pair of
 * neighbouring values, and interpolates linearly within each segment.
 */
abstract class SegmentInterpolator implements Interpolator {
    private final float[] values;
    private final float step;

    /**
     * values needs at least two entries. The endpoints always return 0 and 1 whatever the first
     * and last values are.
     */
    public SegmentInterpolator(float[] values) {
        this.values = values;
        step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float t) {
        if (t >= 1) {
            return 1;
        } else if (t <= 0) {
            return 0;
        } else {
            int index = (int) (t * (values.length - 1));
            // Keeps float rounding from choosing the last value, which has no successor.
            index = Math.min(index, values.length - 2);
            t = t - index * step;
            t = t / step;
            // E.g. values {0, 0.8, 1} at t=0.75: step 0.5, index 1, local t 0.5, result 0.9.
            return values[index] + t * (values[index + 1] - values[index]);
        }
    }
}
