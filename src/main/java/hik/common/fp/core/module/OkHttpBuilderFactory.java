/*
 * Produces the configured OkHttpClient.Builder by resolving its four inputs and handing them to
 * NetworkModule.provideOkHttpBuilder.
 */
package hik.common.fp.core.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.app.Application;

import okhttp3.OkHttpClient;

import hik.common.fp.basekit.cookie.PersistentCookieStore;
import hik.common.fp.core.module.NetworkModule.OkHttpCustomizer;
import hik.common.fp.network.HeaderInterceptor;

public final class OkHttpBuilderFactory implements Provider<OkHttpClient.Builder> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpCustomizer> okHttpCustomizerProvider;

  private final Provider<HeaderInterceptor> apiConfigProvider;

  private final Provider<PersistentCookieStore> cookieStoreProvider;

  public OkHttpBuilderFactory(NetworkModule module, Provider<Application> applicationProvider,
      Provider<OkHttpCustomizer> okHttpCustomizerProvider,
      Provider<HeaderInterceptor> apiConfigProvider,
      Provider<PersistentCookieStore> cookieStoreProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpCustomizerProvider = okHttpCustomizerProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.cookieStoreProvider = cookieStoreProvider;
  }

  /**
   * Each get() resolves the Application, customizer, HeaderInterceptor and cookie store from their
   * providers. In the component these are DoubleCheck-wrapped, so repeated calls get the same
   * instances, while the module makes a new builder on each call unless this factory is wrapped
   * too.
   */
  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpBuilder(module, applicationProvider.get(), okHttpCustomizerProvider.get(), apiConfigProvider.get(), cookieStoreProvider.get());
  }

  public static OkHttpBuilderFactory create(NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpCustomizer> okHttpCustomizerProvider,
      Provider<HeaderInterceptor> apiConfigProvider,
      Provider<PersistentCookieStore> cookieStoreProvider) {
    return new OkHttpBuilderFactory(module, applicationProvider, okHttpCustomizerProvider, apiConfigProvider, cookieStoreProvider);
  }

  /**
   * The customizer is passed through unchecked and may be null; only the returned builder is
   * checked, throwing NullPointerException if the module returned null.
   */
  public static OkHttpClient.Builder provideOkHttpBuilder(NetworkModule instance, Application application,
      OkHttpCustomizer customizer, HeaderInterceptor config,
      PersistentCookieStore cookieStore) {
    OkHttpClient.Builder builder = instance.provideOkHttpBuilder(application, customizer, config, cookieStore);
    Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    return builder;
  }
}
