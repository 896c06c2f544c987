/*
 * Builds the HTTP stack from a base URL string. It first makes an OkHttpClient builder with
 * logging, the shared interceptor, timeouts, a cookie jar and a socket factory, then a client from
 * that builder, then a Retrofit bound to the base URL with RxJava2 call adapters and Gson
 * conversion. The optional callbacks from HttpConfigModule run after the module's own settings, so
 * they can change or add to them. When wired through the component, the interceptor and cookie
 * store it provides are the same ones it installs in the builder.
 */
package hik.common.fp.basekit.dagger.module;

import android.app.Application;

import androidx.annotation.Nullable;

import dagger.Provides;

import hik.common.fp.basekit.cookie.CookiesManager;
import hik.common.fp.basekit.cookie.PersistentCookieStore;
import hik.common.fp.basekit.interceptor.DynamicBaseUrlInterceptor;
import hik.common.fp.basekit.okhttp.SSLSocketClient;
import hik.common.fp.basekit.utils.LogUtil;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Http 网络请求模块
 */

@dagger.Module
public class HttpModule {

    private HttpUrl mBaseUrl;

    public HttpModule(String baseUrl) {
        // HttpUrl.parse returns null for a string that is not an http or https URL, for example
        // "example.com" with no scheme. The null is kept, and the base URL factory then throws
        // when the URL is requested.
        this.mBaseUrl = HttpUrl.parse(baseUrl); //获取baseUrl
    }

    @Singleton
    @Provides
    public HttpUrl getBaseUrl() {
        return mBaseUrl;
    }

    @Singleton
    @Provides
    public OkHttpClient provideOkHttpClient(Application application, OkHttpClient.Builder builder) {
        return builder.build();
    }

    @Singleton
    @Provides
    public OkHttpClient.Builder provideOkHttpClientBuilder(Application application, @Nullable OkHttpConfig okHttpConfig,
                                                    DynamicBaseUrlInterceptor interceptor, PersistentCookieStore persistentCookieStore) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.d(message);
            }
        });
        // BODY level logs headers and full request and response bodies through LogUtil.d.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Added before the dynamic interceptor, so it runs outermost: it sees each request before
        // that interceptor does and each response after it.
        builder.addInterceptor(httpLoggingInterceptor);
        //多 BaseUrl 配置
        builder.addInterceptor(interceptor);

        builder.connectTimeout(8, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS);

        CookieJar cookieJar = new CookiesManager(persistentCookieStore);
        builder.cookieJar(cookieJar);

        builder.sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier());

        // Runs last, so the caller can override the timeouts, cookie jar or socket factory set
        // above, or add interceptors after these two.
        if (okHttpConfig != null) {
            okHttpConfig.config(application, builder);
        }

        return builder;
    }

    @Singleton
    @Provides
    public Retrofit provideRetrofit(Application application, HttpUrl baseUrl,
                             @Nullable RetrofitConfig retrofitConfig, OkHttpClient client) {

        Retrofit.Builder builder = new Retrofit.Builder();

        builder.baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());

        // Applied after the defaults; converter factories it adds are tried after Gson, because
        // Retrofit tries them in the order they were added.
        if (retrofitConfig != null) {
            retrofitConfig.config(application, builder);
        }

        return builder.build();
    }

    @Singleton
    @Provides
    public DynamicBaseUrlInterceptor provideDynamicBaseUrlInterceptor() {
        return DynamicBaseUrlInterceptor.newInstance();
    }

    @Singleton
    @Provides
    public PersistentCookieStore providePersistentCookieStore(Application application) {
        return new PersistentCookieStore(application);
    }

    public interface OkHttpConfig {
        void config(Application application, OkHttpClient.Builder okHttpBuilder);
    }

    public interface RetrofitConfig {
        void config(Application application, Retrofit.Builder retrofitBuilder);
    }

}
