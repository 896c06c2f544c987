/*
 * Supplies the OkHttpClient by getting the application and the builder from providers and calling
 * HttpModule.provideOkHttpClient, which builds the client from that builder. In the component the
 * builder provider is cached, so the client is built from the same builder that holds the
 * interceptors and callbacks. A null client throws a NullPointerException. The static method does
 * the same with explicit arguments and no providers.
 */
package hik.common.fp.basekit.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideOkHttpClientFactory
    implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  public HttpModule_ProvideOkHttpClientFactory(
      HttpModule moduleParam,
      Provider<Application> applicationProviderParam,
      Provider<OkHttpClient.Builder> okHttpBuilderProviderParam) {
    this.module = moduleParam;
    this.applicationProvider = applicationProviderParam;
    this.okHttpBuilderProvider = okHttpBuilderProviderParam;
  }

  @Override
  public OkHttpClient get() {
    // Each uncached call runs build on the builder again, giving a new client from the builder's
    // current settings.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(applicationProvider.get(), okHttpBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideOkHttpClientFactory create(
      HttpModule moduleParam,
      Provider<Application> applicationProviderParam,
      Provider<OkHttpClient.Builder> okHttpBuilderProviderParam) {
    return new HttpModule_ProvideOkHttpClientFactory(
        moduleParam,
        applicationProviderParam,
        okHttpBuilderProviderParam);
  }

  /** Proxies {@link HttpModule#provideOkHttpClient(Application, OkHttpClient.Builder)}. */
  public static OkHttpClient provideOkHttpClient(
      HttpModule instance, Application application, OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(application, builder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
