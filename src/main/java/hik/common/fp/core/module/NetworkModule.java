/*
 * Holds the parsed base URL and the build steps for the network stack: provideOkHttpBuilder
 * assembles logging, the header interceptor, timeouts, cookies and SSL settings,
 * provideOkHttpClient builds that builder, and provideRetrofit puts the client behind the base URL
 * with RxJava2 and Gson support. Each step runs the caller's customizer last, so it can change or
 * replace any default set before it.
 */
package hik.common.fp.core.module;

import android.app.Application;

import androidx.annotation.Nullable;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import hik.common.fp.basekit.cookie.CookiesManager;
import hik.common.fp.basekit.cookie.PersistentCookieStore;
import hik.common.fp.network.HeaderInterceptor;
import hik.common.fp.ssl.SslUtils;
import hik.common.fp.util.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {
    private HttpUrl baseUrl;

    /**
     * HttpUrl.parse returns null for a string it cannot parse instead of throwing, so a bad URL
     * goes unnoticed until BaseUrlFactory checks it.
     */
    public NetworkModule(String baseUrl){
        this.baseUrl = HttpUrl.parse(baseUrl);
    }

    public HttpUrl getBaseUrl(){
        return baseUrl;
    }

    /**
     * 提供配置对象
     */
    public HeaderInterceptor provideConfig() {
        return HeaderInterceptor.create();
    }

    public OkHttpClient provideOkHttpClient(Application application, OkHttpClient.Builder builder) {
        return builder.build();
    }

    public OkHttpClient.Builder provideOkHttpBuilder(Application application, @Nullable OkHttpCustomizer customizer, HeaderInterceptor config, PersistentCookieStore cookieStore){

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.debug(message);
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


        // Interceptors run in the order added, so the logger sees each request before config does,
        // and anything config adds is not in the log; BODY level logs headers and bodies.
        builder.addInterceptor(httpLoggingInterceptor);
        builder.addInterceptor(config);
        // Eight seconds each for connecting and for reading; a customizer may override both.
        builder.connectTimeout(8L, TimeUnit.SECONDS);
        builder.readTimeout(8L, TimeUnit.SECONDS);
        builder.cookieJar(new CookiesManager(cookieStore));
        builder.sslSocketFactory(SslUtils.createSocketFactory());
        builder.hostnameVerifier(SslUtils.createHostnameVerifier());

        if(customizer != null) {
            customizer.customize(application,builder);
        }

        return builder;
    }

    public PersistentCookieStore provideCookieStore(Application application) {
        return new PersistentCookieStore(application);
    }


    public Retrofit provideRetrofit(Application application, HttpUrl baseUrl,
                            @Nullable RetrofitCustomizer customizer, OkHttpClient okHttpClient) {
        Retrofit.Builder builder = new Retrofit.Builder();

        builder.baseUrl(baseUrl);
        builder.client(okHttpClient);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Retrofit tries converter factories in the order added, so any that a customizer adds
        // come after the Gson one.
        builder.addConverterFactory(GsonConverterFactory.create());

        if(customizer != null){
            customizer.customize(application,builder);
        }

        return builder.build();
    }

    public interface RetrofitCustomizer {
        void customize(Application application, Retrofit.Builder builder);
    }

    public interface OkHttpCustomizer {
        void customize(Application application, OkHttpClient.Builder builder);
    }
}
