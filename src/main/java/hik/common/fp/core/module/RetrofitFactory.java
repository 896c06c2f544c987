package hik.common.fp.core.module;

import android.app.Application;

import h.t;
import h.x;

import hik.common.fp.core.module.NetworkModule.RetrofitCustomizer;

import l.n;

public final class RetrofitFactory implements f.a.a_2<n> {
  private final NetworkModule module;

  private final f.a.a_2<Application> applicationProvider;

  private final f.a.a_2<t> baseUrlProvider;

  private final f.a.a_2<RetrofitCustomizer> customizerProvider;

  private final f.a.a_2<x> okHttpClientProvider;

  public RetrofitFactory(NetworkModule module, f.a.a_2<Application> applicationProvider,
      f.a.a_2<t> baseUrlProvider, f.a.a_2<RetrofitCustomizer> customizerProvider,
      f.a.a_2<x> okHttpClientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.customizerProvider = customizerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public n get() {
    return provideRetrofit(module, applicationProvider.get(), baseUrlProvider.get(), customizerProvider.get(), okHttpClientProvider.get());
  }

  public static RetrofitFactory create(NetworkModule module, f.a.a_2<Application> applicationProvider,
      f.a.a_2<t> baseUrlProvider, f.a.a_2<RetrofitCustomizer> customizerProvider,
      f.a.a_2<x> okHttpClientProvider) {
    return new RetrofitFactory(module, applicationProvider, baseUrlProvider, customizerProvider, okHttpClientProvider);
  }

  public static n provideRetrofit(NetworkModule instance, Application application,
      t baseUrl, RetrofitCustomizer customizer, x okHttpClient) {
    n retrofit = instance.provideRetrofit(application, baseUrl, customizer, okHttpClient);
    d.a.b_2.c(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
