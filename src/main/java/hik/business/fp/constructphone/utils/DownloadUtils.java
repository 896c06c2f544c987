package hik.business.fp.constructphone.utils;

import a.a.a.a_2;

import android.content.Context;

import com.blankj.utilcode.util.o;
import com.blankj.utilcode.util.w;
import com.liulishuo.filedownloader.r;
import com.liulishuo.filedownloader.services.c_2;

public class DownloadUtils {
    /**
     * Must run before any download starts, so every download uses the client from
     * HttpClientFactory.
     */
    public static void initDownloader(Context context){
        c_2.a_2 builder = r.h(w.a());
        builder.b(new a_2.a_3(HttpClientFactory.createClient()));
        builder.a();
        com.liulishuo.filedownloader.k0.d_2.a = false;
    }

    public static String getLibDir() {
        // Library files sit in an MxLib folder, e.g. getLibPath("a.dwg") gives that base path plus
        // "/MxLib/a.dwg".
        return o.b() + "/MxLib";
    }

    public static String getLibPath(String libName) {
        return getLibDir() + "/" + libName;
    }
}
