/*
 * Sets up the app's shared services from an Application: utility libraries, the core networking
 * module with its base address and OkHttp settings, the file downloader, and a default
 * Authorization header. Order matters: Utils.init must come before initDownloader, which reads the
 * app from Utils, and CoreManager must be initialised before its config receives the header.
 */
package hik.business.fp.constructphone.utils;

import android.app.Application;

import com.android.xselector.XSelector;
import com.blankj.utilcode.util.Utils;

import hik.business.fp.constructphone.common.DynamicBaseInterceptor;
import hik.common.fp.core.CoreManager;
import hik.common.fp.core.module.CoreDependencies;
import hik.common.fp.util.SpHelper;

import java.util.concurrent.TimeUnit;

public class AppInitializer {

    private static CoreDependencies.CoreDependenciesBuilder createHttpConfig() {
        CoreDependencies.CoreDependenciesBuilder builder = new CoreDependencies.CoreDependenciesBuilder();
        builder.setOkHttpCustomizer((application, clientBuilder) -> {
            // Connects time out after 8 seconds and reads after 15, and DynamicBaseInterceptor is
            // added to the core client's interceptor chain.
            clientBuilder.connectTimeout(8, TimeUnit.SECONDS);
            clientBuilder.readTimeout(15, TimeUnit.SECONDS);
            clientBuilder.addInterceptor(DynamicBaseInterceptor.newInstance());
        });
        builder.setRetrofitCustomizer((application, retrofitBuilder) -> {

        });
        return builder;
    }

    public static void init(Application app) {
        Utils.init(app);
        XSelector.init(app);
        CoreManager.getInstance().init(app, "https://203.0.113.100/api/proj/", createHttpConfig());
        DownloadUtils.initDownloader(app);
        SpHelper.getInstance().setPort(0);
        CoreManager.getInstance().getConfig().putHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
    }
}
