/*
 * Generic findViewById wrappers that cast the result to the caller's type unchecked, so a wrong
 * type fails at the caller's assignment.
 */
package hik.common.fp.util;

import android.app.Activity;
import android.view.View;

import androidx.annotation.IdRes;

public class ViewFinder {

    public static <T> T findViewFromActivity(Activity activity, @IdRes int resId) {
        return (T) activity.findViewById(resId);
    }

    public static <T> T findViewFromView(View view, @IdRes int resId) {
        return (T) view.findViewById(resId);
    }
}
