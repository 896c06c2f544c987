package hik.common.fp.core.module;

import android.app.Application;

import h.x;

public final class OkHttpClientFactory implements f.a.a_2<x> {
  private final NetworkModule module;

  private final f.a.a_2<Application> applicationProvider;

  private final f.a.a_2<x.b_2> okHttpBuilderProvider;

  public OkHttpClientFactory(NetworkModule module, f.a.a_2<Application> applicationProvider,
      f.a.a_2<x.b_2> okHttpBuilderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
  }

  @Override
  public x get() {
    return provideOkHttpClient(module, applicationProvider.get(), okHttpBuilderProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module,
      f.a.a_2<Application> applicationProvider, f.a.a_2<x.b_2> okHttpBuilderProvider) {
    return new OkHttpClientFactory(module, applicationProvider, okHttpBuilderProvider);
  }

  public static x provideOkHttpClient(NetworkModule instance, Application application,
      x.b_2 builder) {
    x okHttpClient = instance.provideOkHttpClient(application, builder);
    d.a.b_2.c(okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
    return okHttpClient;
  }
}
