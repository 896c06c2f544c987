package hik.common.fp.core.module;

import android.app.Application;

import androidx.annotation.Nullable;

import h.t;
import h.x;

import hik.common.fp.basekit.cookie.CookiesManager;
import hik.common.fp.basekit.cookie.PersistentCookieStore;
import hik.common.fp.network.HeaderInterceptor;
import hik.common.fp.ssl.SslUtils;
import hik.common.fp.util.Logger;

import java.util.concurrent.TimeUnit;

import l.n;

public class NetworkModule {
    private t baseUrl;

    public NetworkModule(String baseUrl){
        this.baseUrl = t.q(baseUrl);
    }

    public t getBaseUrl(){
        return baseUrl;
    }

    /**
     * 提供配置对象
     */
    public HeaderInterceptor provideConfig() {
        return HeaderInterceptor.create();
    }

    public x provideOkHttpClient(Application application, x.b_2 builder) {
        return builder.b();
    }

    public x.b_2 provideOkHttpBuilder(Application application, @Nullable OkHttpCustomizer customizer, HeaderInterceptor config, PersistentCookieStore cookieStore){

        x.b_2 builder = new x.b_2();

        h.h0.a_2 httpLoggingInterceptor = new h.h0.a_2(new h.h0.a_2.b_2() {
            @Override
            public void a(String message) {
                Logger.debug(message);
            }
        });
        httpLoggingInterceptor.c(h.h0.a_2.a_3.BODY);


        builder.a(httpLoggingInterceptor);
        builder.a(config);
        builder.c(8L, TimeUnit.SECONDS);
        builder.f(8L, TimeUnit.SECONDS);
        builder.d(new CookiesManager(cookieStore));
        builder.g(SslUtils.createSocketFactory());
        builder.e(SslUtils.createHostnameVerifier());

        if(customizer != null) {
            customizer.customize(application,builder);
        }

        return builder;
    }

    public PersistentCookieStore provideCookieStore(Application application) {
        return new PersistentCookieStore(application);
    }


    public n provideRetrofit(Application application, t baseUrl,
                            @Nullable RetrofitCustomizer customizer, x okHttpClient) {
        n.b_2 builder = new n.b_2();

        builder.c(baseUrl);
        builder.f(okHttpClient);
        builder.a(l.q.a.h_2.d());
        builder.b(l.r.a.a_2.d());

        if(customizer != null){
            customizer.customize(application,builder);
        }

        return builder.d();
    }

    public interface RetrofitCustomizer {
        void customize(Application application, n.b_2 builder);
    }

    public interface OkHttpCustomizer {
        void customize(Application application, x.b_2 builder);
    }
}
