/*
 * Turns the builder from its provider into an OkHttpClient through
 * NetworkModule.provideOkHttpClient, resolving the Application and the builder on each get().
 */
package hik.common.fp.core.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.app.Application;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Provider<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<Application> applicationProvider,
      Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, applicationProvider.get(), okHttpBuilderProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module,
      Provider<Application> applicationProvider, Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    return new OkHttpClientFactory(module, applicationProvider, okHttpBuilderProvider);
  }

  /**
   * The client takes the builder's settings as they stand at this point, so later changes to that
   * builder do not affect this client; a null result throws NullPointerException.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Application application,
      OkHttpClient.Builder builder) {
    OkHttpClient okHttpClient = instance.provideOkHttpClient(application, builder);
    Preconditions.checkNotNull(okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
    return okHttpClient;
  }
}
