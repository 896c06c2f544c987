/*
 * Configures the FileDownloader library to open connections through an OkHttp client from
 * HttpClientFactory, with its logging off, and builds download paths under an MxLib folder in the
 * app's internal files directory.
 */
package hik.business.fp.constructphone.utils;

import android.content.Context;

import cn.dreamtobe.filedownloader.OkHttp3Connection;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadLog;

public class FileUtil {

    public static void Config(Context context){
        // Uses Utils.getApp(), so Utils.init must have run first, as AppUtil.init does.
        FileDownloader.setupOnApplicationOnCreate(Utils.getApp())
                .connectionCreator(new OkHttp3Connection.Creator(HttpClientFactory.createClient()))
                .commit();
        FileDownloadLog.NEED_LOG = false;
    }

    /**
     * 利用工具类生成本地下载目录
     * @return 应用内部文件目录 + /MxLib
     */
    public static String getDefaultWorkDir() {
        return PathUtils.getInternalAppFilesPath() + "/MxLib";
    }

    /**
     * 获取文件存放目录
     * @param fileName 文件名称
     * @return 工作目录/文件名称
     */
    public static String getDownloadPath(String fileName){
        return getDefaultWorkDir() + "/" + fileName;
    }
}
