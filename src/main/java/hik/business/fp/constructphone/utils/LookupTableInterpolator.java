/*
 * Maps animation progress linearly between evenly spaced samples held in a table that subclasses
 * pass in.
 */
package hik.business.fp.constructphone.utils;

import android.view.animation.Interpolator;

abstract class LookupTableInterpolator implements Interpolator {

    private final float mStepSize;
    private final float[] mValues;

    public LookupTableInterpolator(float[] values) {
        mValues = values;
        // Needs at least two values so that the step between samples is finite.
        mStepSize = 1f / (mValues.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // Example: five values, step 0.25, input 0.6 gives position 2 and weight 0.4, so v[2] +
        // 0.4 × (v[3] − v[2]); min keeps position + 1 in range.
        int position = Math.min((int) (input * (mValues.length - 1)), mValues.length - 2);

        float quantized = position * mStepSize;
        float difference = input - quantized;
        float weight = difference / mStepSize;

        return mValues[position] + weight * (mValues[position + 1] - mValues[position]);
    }
}
