package hik.business.fp.constructphone.utils;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;

public class ActivityLauncher {

    /**
     * Starts the activity from a caller that is no activity itself (a Flutter channel call): from
     * the top activity when there is one, else from the application as a new task.
     */
    public static void start(Bundle extras, Class<? extends Activity> cls) {
        ActivityUtils.startActivity(extras, cls);
    }
}
