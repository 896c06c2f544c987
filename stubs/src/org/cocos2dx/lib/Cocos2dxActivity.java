/*
 * Stand-in for cocos2d-x's Cocos2dxActivity (no GL and no native code here). Its "GL thread" is
 * the main looper: runOnGLThread posts the task there, so GL work runs after the caller returns,
 * on the same thread as the UI, when the looper runs.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private final Handler glHandler = new Handler(Looper.getMainLooper());

    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }
}
