/*
 * Stand-in for cocos2d-x's GL surface view: a plain View (no EGL here). Its size is the size of
 * the drawing's view, and the activity turns touches on it into the engine's touch callbacks.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
