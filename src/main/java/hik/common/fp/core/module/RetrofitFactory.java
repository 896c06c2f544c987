/*
 * Builds the Retrofit instance: get() resolves the Application, base URL, optional customizer and
 * OkHttpClient, then NetworkModule.provideRetrofit combines them.
 */
package hik.common.fp.core.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.app.Application;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import hik.common.fp.core.module.NetworkModule.RetrofitCustomizer;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<RetrofitCustomizer> customizerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitFactory(NetworkModule module, Provider<Application> applicationProvider,
      Provider<HttpUrl> baseUrlProvider, Provider<RetrofitCustomizer> customizerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.customizerProvider = customizerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Resolving okHttpClientProvider here is what creates the OkHttp builder, cookie store and
   * header interceptor on the first getRetrofit call; since arguments are evaluated left to right,
   * an unparsable base URL fails before any of that.
   */
  @Override
  public Retrofit get() {
    return provideRetrofit(module, applicationProvider.get(), baseUrlProvider.get(), customizerProvider.get(), okHttpClientProvider.get());
  }

  public static RetrofitFactory create(NetworkModule module, Provider<Application> applicationProvider,
      Provider<HttpUrl> baseUrlProvider, Provider<RetrofitCustomizer> customizerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitFactory(module, applicationProvider, baseUrlProvider, customizerProvider, okHttpClientProvider);
  }

  /**
   * Only the result is null-checked; a null customizer is passed on and skipped by the module.
   */
  public static Retrofit provideRetrofit(NetworkModule instance, Application application,
      HttpUrl baseUrl, RetrofitCustomizer customizer, OkHttpClient okHttpClient) {
    Retrofit retrofit = instance.provideRetrofit(application, baseUrl, customizer, okHttpClient);
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
