package hik.common.fp.util;

import android.app.Activity;

import androidx.annotation.ColorInt;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtils {

    /**
     * Paints the status bar in the given colour value.
     */
    public static void setColor(Activity activity, @ColorInt int color) {
        BarUtils.setStatusBarColor(activity, color);
    }
}
