/*
 * Supplies a Retrofit instance by taking an Application, a base HttpUrl, a RetrofitConfig and an
 * OkHttpClient from their providers on each get() and passing them to HttpModule.provideRetrofit.
 * A null result from the module raises an exception instead of being returned.
 */
package hik.common.fp.basekit.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Http 请求的 Module 提供者
 */
public final class HttpModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final HttpModule module;
    private final Provider<Application> applicationProvider;

    private final Provider<HttpUrl> baseUrlProvider;

    private final Provider<HttpModule.RetrofitConfig> retrofitConfigProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public HttpModule_ProvideRetrofitFactory(HttpModule module, Provider<Application> applicationProvider
            , Provider<HttpUrl> baseUrlProvider, Provider<HttpModule.RetrofitConfig> retrofitConfigProvider
            , Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.retrofitConfigProvider = retrofitConfigProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        // Every call asks each provider again and calls the module again. Whether the same
        // Retrofit comes back therefore depends on the providers and the module, not on this
        // class.
        return provideRetrofit(module, applicationProvider.get()
                , baseUrlProvider.get(), retrofitConfigProvider.get(), okHttpClientProvider.get());
    }

    /**
     * Static factory with the same effect as the constructor. It adds no caching or scoping of its
     * own.
     */
    public static HttpModule_ProvideRetrofitFactory create(HttpModule module, Provider<Application> applicationProvider
            , Provider<HttpUrl> baseUrlProvider, Provider<HttpModule.RetrofitConfig> retrofitConfigProvider
            , Provider<OkHttpClient> okHttpClientProvider) {
        return new HttpModule_ProvideRetrofitFactory(module, applicationProvider, baseUrlProvider, retrofitConfigProvider, okHttpClientProvider);
    }

    public static Retrofit provideRetrofit(HttpModule instance, Application application
            , HttpUrl httpUrl, HttpModule.RetrofitConfig retrofitConfig, OkHttpClient okHttpClient) {
        // checkNotNull throws NullPointerException with this message when the module returns null,
        // so callers of get() never receive a null Retrofit.
        return Preconditions.checkNotNull(instance.provideRetrofit(application, httpUrl, retrofitConfig, okHttpClient)
                , "Cannot return null from a non-@Nullable @Provides method");
    }
}
