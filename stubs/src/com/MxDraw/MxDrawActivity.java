/*
 * Stand-in for the MxDraw SDK's MxDrawActivity, the CAD screen's base: it starts the engine for
 * the app (loads the native library, hands it the work dir, lets the subclass lay out the screen,
 * sends the start-up messages) and turns touches on the GL view into the engine's touch callbacks.
 * The callbacks the engine sends through MxDrawmcrxEntryPoint have plain default bodies here.
 */
package com.MxDraw;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditBox;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.ResizeLayout;

public class MxDrawActivity extends Cocos2dxActivity {
    public static final int kInitAppMsg = 1;

    public static MxDrawActivity instance;

    private static String workDir;
    private static String packageName;

    private boolean showStatusBar;
    private boolean enableVirtualButton;

    public static void initWorkDir(String dir) {
        workDir = dir;
    }

    public static void setPackageName(String name) {
        packageName = name;
    }

    public void setshowStatusBar(boolean show) {
        showStatusBar = show;
    }

    public void setEnableVirtualButton(boolean enable) {
        enableVirtualButton = enable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first: the subclass's layout may already open a drawing, whose result comes back
        // through instance.
        instance = this;
        MxFunction.loadNativeLibraries();
        MxFunction.initWorkDir(workDir, packageName);
        createInterfaceLayout();
        MxDrawmcrxEntryPoint.mcrxEntryPoint(kInitAppMsg);
        MxDrawmcrxEntryPoint.initComplete();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Returns whether the subclass made the screen's layout; this stand-in has none of its own.
     */
    public boolean createInterfaceLayout() {
        return false;
    }

    /**
     * A tap on the GL view becomes touch type 0 and a long press type 3, at the drawing
     * coordinates of the touch point. The engine's view coordinates count y from the bottom.
     */
    public void initInterfaceLayout(ResizeLayout frameLayout, Cocos2dxEditBox editBox,
                                    final Cocos2dxGLSurfaceView glSurfaceView) {
        final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                touchAt(0, glSurfaceView, e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                touchAt(3, glSurfaceView, e);
            }
        });
        glSurfaceView.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return true;
        });
    }

    private static void touchAt(int type, View glSurfaceView, MotionEvent e) {
        double[] doc = MxFunction.viewToDoc(e.getX(), glSurfaceView.getHeight() - e.getY());
        MxDrawmcrxEntryPoint.touchesEvent(type, doc[0], doc[1]);
    }

    public void mcrxEntryPoint(int kAppMsgType) {
    }

    public void commandEvent(int iCommand) {
    }

    public boolean returnStart() {
        return false;
    }

    public boolean dynWorldDraw(MxDrawWorldDraw worldDraw, MxDrawDragEntity dragEntity) {
        return false;
    }

    public int touchesEvent(int iTouchType, double dSX, double dSY) {
        return 0;
    }

    public void objectGripEdit(long entityId, int point) {
    }

    public void commandEnded(String commandName) {
    }

    public void idleTimeCall() {
    }

    public void selectModified(long entityId) {
    }

    public void onKeyReleased(int iKey) {
    }

    public void initComplete() {
    }

    public void displayScaleChange() {
    }

    public void displayOutOfRange() {
    }

    public String onCustomEvent(String eventName, String eventParam) {
        return "";
    }

    public void savePreviewFileComplete(boolean bSuccess) {
    }

    public void fastDrawComplete(boolean bSuccess, String szPrevViewBmp, String szSvgFile) {
    }

    public void regenStart() {
    }

    public void regenComplete() {
    }

    public void openComplete(boolean bSuccess) {
    }

    public boolean hideMxCAD() {
        return false;
    }

    public boolean showMxCAD() {
        return false;
    }

    public void copyAssetsShxFile(String path) {
    }

    public void copyAssetsDwgFileToSdcard(String path, String dwgFileName) {
    }
}
