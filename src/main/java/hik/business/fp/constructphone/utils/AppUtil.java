/*
 * Sets up the app's shared services once at startup: the utility and selector libraries, the
 * Dagger-held network stack with its base URL and OkHttp settings, the file downloader, a stored
 * port of 0, and a fixed Authorization header on the dynamic base-URL interceptor.
 */
package hik.business.fp.constructphone.utils;

import android.app.Application;

import com.android.xselector.XSelector;
import com.blankj.utilcode.util.Utils;

import hik.business.fp.constructphone.common.DynamicBaseInterceptor;
import hik.common.fp.basekit.dagger.AppDaggerHelper;
import hik.common.fp.basekit.dagger.module.HttpConfigModule;
import hik.common.fp.basekit.utils.BaseSP;

import java.util.concurrent.TimeUnit;

public class AppUtil {
    public static void init(Application application) {
        Utils.init(application);
        XSelector.init(application);

        AppDaggerHelper.getInstance().init(application, "https://203.0.113.10/api/proj/", createHttpConfigBuilder());

        // Must follow Utils.init, because FileUtil.Config builds the downloader from
        // Utils.getApp().
        FileUtil.Config(application);

        BaseSP.getInstance().putPort(0);
        // The interceptor comes from the helper, so this only works after the Dagger init above.
        AppDaggerHelper.getInstance().getDynamicBaseUrlInterceptor()
                .addHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
    }

    private static HttpConfigModule.Builder createHttpConfigBuilder() {
        return new HttpConfigModule.Builder()
                .okHttpConfig((application, builder) -> {
                    // okhttp 请求参数可自定义配置
                    builder.connectTimeout(8, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS);
                    // 添加动态baseURL拦截器
                    builder.addInterceptor(DynamicBaseInterceptor.newInstance());
                })
                .retrofitConfig((application, builder) -> {
                    //do nothing
                });
    }
}
