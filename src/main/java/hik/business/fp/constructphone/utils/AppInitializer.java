package hik.business.fp.constructphone.utils;

import android.app.Application;

import com.android.xselector.a_2;
import com.blankj.utilcode.util.w;

import hik.business.fp.constructphone.common.DynamicBaseInterceptor;
import hik.common.fp.core.CoreManager;
import hik.common.fp.core.module.CoreDependencies;
import hik.common.fp.util.SpHelper;

import java.util.concurrent.TimeUnit;

public class AppInitializer {

    private static CoreDependencies.Builder createHttpConfig() {
        CoreDependencies.Builder builder = new CoreDependencies.Builder();
        // Every client the core builds gets the dynamic base interceptor and these timeouts. The
        // retrofit customizer leaves its builder unchanged.
        builder.setOkHttpCustomizer((application1, argBuilder) -> {
            argBuilder.c(8, TimeUnit.SECONDS);
            argBuilder.f(15, TimeUnit.SECONDS);
            argBuilder.a(DynamicBaseInterceptor.newInstance());
        });
        builder.setRetrofitCustomizer((application1, argBuilder) -> {

        });
        return builder;
    }

    /**
     * Call once with the application before any network or download use. The core must be
     * initialised before its config receives the header.
     */
    public static void init(Application app) {
        w.b(app);
        a_2.b(app);
        CoreManager.getInstance().init(app, "https://203.0.113.100/api/proj/", createHttpConfig());
        DownloadUtils.initDownloader(app);
        SpHelper.getInstance().setPort(0);
        CoreManager.getInstance().getConfig().addHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
    }
}
