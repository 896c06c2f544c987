/*
 * Makes the FileDownloader library open its connections through OkHttp, using the client settings
 * from HttpClientFactory, and builds file paths inside the MxLib folder under the app's internal
 * files directory.
 */
package hik.business.fp.constructphone.utils;

import cn.dreamtobe.filedownloader.OkHttp3Connection;

import android.content.Context;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadLog;

public class DownloadUtils {
    /**
     * The app is taken from Utils.getApp(), so Utils.init must already have run.
     */
    public static void initDownloader(Context context){
        DownloadMgrInitialParams.InitCustomMaker builder = FileDownloader.setupOnApplicationOnCreate(Utils.getApp());
        builder.connectionCreator(new OkHttp3Connection.Creator(HttpClientFactory.createClient()));
        builder.commit();
        FileDownloadLog.NEED_LOG = false;
    }

    public static String getLibDir() {
        return PathUtils.getInternalAppFilesPath() + "/MxLib";
    }

    /**
     * For example getLibPath("a.dwg") gives the internal files path followed by /MxLib/a.dwg.
     */
    public static String getLibPath(String libName) {
        return getLibDir() + "/" + libName;
    }
}
