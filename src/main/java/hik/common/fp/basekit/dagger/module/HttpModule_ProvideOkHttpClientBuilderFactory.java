/*
 * Supplies the configured OkHttpClient.Builder by pulling its four inputs from providers and
 * passing them to HttpModule.provideOkHttpClientBuilder. Because it holds providers rather than
 * values, the inputs are resolved only when get runs. In the component each provider is cached, so
 * the same application, config, interceptor and cookie store are reused. The constructor and
 * create only store references; nothing is built until get. A null builder from the module throws
 * a NullPointerException.
 */
package hik.common.fp.basekit.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.common.fp.basekit.cookie.PersistentCookieStore;
import hik.common.fp.basekit.interceptor.DynamicBaseUrlInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideOkHttpClientBuilderFactory
    implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  private final Provider<Application> applicationProvider;

  /**
   * This provider may return null, which is passed through because the module method accepts a
   * null config.
   */
  private final Provider<HttpModule.OkHttpConfig> okHttpConfigProvider;

  private final Provider<DynamicBaseUrlInterceptor> dynamicBaseUrlInterceptorProvider;

  private final Provider<PersistentCookieStore> persistentCookieStoreProvider;

  public HttpModule_ProvideOkHttpClientBuilderFactory(
      HttpModule moduleParam,
      Provider<Application> applicationProviderParam,
      Provider<HttpModule.OkHttpConfig> okHttpConfigProviderParam,
      Provider<DynamicBaseUrlInterceptor> dynamicBaseUrlInterceptorProviderParam,
      Provider<PersistentCookieStore> persistentCookieStoreProviderParam) {
    this.module = moduleParam;
    this.applicationProvider = applicationProviderParam;
    this.okHttpConfigProvider = okHttpConfigProviderParam;
    this.dynamicBaseUrlInterceptorProvider = dynamicBaseUrlInterceptorProviderParam;
    this.persistentCookieStoreProvider = persistentCookieStoreProviderParam;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The providers are read in argument order: application, config, interceptor, cookie store.
    // Each call builds a fresh builder unless the caller caches the result.
    return Preconditions.checkNotNull(
        module.provideOkHttpClientBuilder(
            applicationProvider.get(),
            okHttpConfigProvider.get(),
            dynamicBaseUrlInterceptorProvider.get(),
            persistentCookieStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideOkHttpClientBuilderFactory create(
      HttpModule moduleParam,
      Provider<Application> applicationProviderParam,
      Provider<HttpModule.OkHttpConfig> okHttpConfigProviderParam,
      Provider<DynamicBaseUrlInterceptor> dynamicBaseUrlInterceptorProviderParam,
      Provider<PersistentCookieStore> persistentCookieStoreProviderParam) {
    return new HttpModule_ProvideOkHttpClientBuilderFactory(
        moduleParam,
        applicationProviderParam,
        okHttpConfigProviderParam,
        dynamicBaseUrlInterceptorProviderParam,
        persistentCookieStoreProviderParam);
  }

  /** Proxies {@link HttpModule#provideOkHttpClientBuilder(Application, HttpModule.OkHttpConfig, DynamicBaseUrlInterceptor, PersistentCookieStore)}. */
  public static OkHttpClient.Builder provideOkHttpClientBuilder(
      HttpModule instance,
      Application application,
      HttpModule.OkHttpConfig okHttpConfig,
      DynamicBaseUrlInterceptor interceptor,
      PersistentCookieStore persistentCookieStore) {
    // Bypasses providers and caching, so every call builds a new builder from the given arguments.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClientBuilder(application, okHttpConfig, interceptor, persistentCookieStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
