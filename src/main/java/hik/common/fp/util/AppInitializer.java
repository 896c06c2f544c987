/*
 * Static init entry point taking the Application; its body is empty.
 */
package hik.common.fp.util;

import android.app.Application;

public class AppInitializer {

    public static void init(Application application) {
    }
}
