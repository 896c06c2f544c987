/*
 * Writes debug and error messages to Android's log under a default or given tag, gated by one
 * static enabled flag.
 */
package hik.common.fp.util;

import android.util.Log;

public class Logger {

    /**
     * All methods share this flag, and while it is false no method writes to the log.
     */
    private static boolean enabled = true;
    private static String tag="fp_tag";

    public static void debug(String msg) {
        debugTag(tag, msg);
    }

    public static void debugTag(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void error(String msg) {
        errorTag(tag, msg);
    }

    public static void errorTag(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    /**
     * 打印异常的堆栈信息
     */
    public static void logThrowable(Throwable e) {
        if (enabled) {
            // A null throwable logs nothing; otherwise the cause, the message and each stack frame
            // go out as separate error lines under the default tag.
            if (e != null && e.getStackTrace() != null) {
                if (e.getCause() != null) {
                    Logger.error("cause:" + e.getCause().toString());
                }
                Logger.error("message:" + e.getMessage());
                for (StackTraceElement element : e.getStackTrace()) {
                    Logger.error(element.toString());
                }
            }
        }
    }
}
