/*
 * Owns a native helper library: init loads "mxview" once, records this object as the static
 * instance used by onStaticRender, hands the activity to native code and creates a tmpfile
 * directory under workPath for it. Every other operation checks the init flag first and returns a
 * neutral value until init has succeeded.
 */
package com.MxDraw;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.File;

public class MxView {
    private boolean m_isInit;
    private static MxView m_instance;

    public MxView() {
        m_isInit = false;
    }

    public boolean init(Activity activity,String workPath) {
        // A second call on the same object returns false. A failed library load leaves m_isInit
        // false, so init can be tried again.
        if (m_isInit)
            return false;

        try {
            System.loadLibrary("mxview");
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return false;
        }

        // The flag must be set before setContext, because setContext logs and returns without
        // passing the activity when m_isInit is false.
        m_isInit = true;
        m_instance = this;
        setContext(activity);

        // For example, a workPath of "/data/app" gives "/data/app/tmpfile". mkdir creates only
        // that last folder, and its result is not checked.
        String sTempFileDir = workPath + "/tmpfile";

        final File file = new File(sTempFileDir);
        if (!file.exists()) {
            file.mkdir();
        }

        // 设置临时文件目录
        nativeSetTempFileDir(sTempFileDir);

        return true;
    }

    private void onRender() {
        if (!m_isInit) {
            return;
        }
        nativeRender();
    }

    private void setContext(Activity activity) {
        if (!m_isInit) {
            Log.e("Mx", "MxView assert(m_isInit)");
            return;
        }
        nativeSetContext(activity);
    }

    public void upFile(String sFile) {
        if (!m_isInit) {
            return;
        }
        nativeUpFile(sFile);
    }

    public boolean uploadFile(String sUrl, String sPath, String sFile) {
        if (!m_isInit) {
            return false;
        }
        return nativeUploadFile(sUrl, sPath, sFile);
    }

    public String post(String sUrl, String sPost) {
        if (!m_isInit) {
            return "";
        }
        return nativePost(sUrl, sPost);
    }

    public String getMd5(String sText) {
        if (!m_isInit) {
            return "";
        }
        return nativeGetMd5(sText);
    }

    /**
     * Delegates to whichever MxView last initialised successfully; nothing is rendered before any
     * init succeeds.
     */
    public static void onStaticRender() {
        if (m_instance == null) {
            return;
        }
        m_instance.onRender();

    }

    private static native void	nativeRender();

    private static native void	nativeUpFile(String sFile);

    private static native boolean nativeUploadFile(String sUrl, String sPath, String sFile);

    private static native String nativePost(String sUrl, String sPost);

    private static native String nativeGetMd5(String text);

    private static native void	nativeSetContext(Context context);

    private static native void	nativeSetTempFileDir(String tempFileDir);
}
