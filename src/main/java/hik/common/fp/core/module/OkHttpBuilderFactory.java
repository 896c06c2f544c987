package hik.common.fp.core.module;

import android.app.Application;

import h.x;

import hik.common.fp.basekit.cookie.PersistentCookieStore;
import hik.common.fp.core.module.NetworkModule.OkHttpCustomizer;
import hik.common.fp.network.HeaderInterceptor;

public final class OkHttpBuilderFactory implements f.a.a_2<x.b_2> {
  private final NetworkModule module;

  private final f.a.a_2<Application> applicationProvider;

  private final f.a.a_2<OkHttpCustomizer> okHttpCustomizerProvider;

  private final f.a.a_2<HeaderInterceptor> apiConfigProvider;

  private final f.a.a_2<PersistentCookieStore> cookieStoreProvider;

  public OkHttpBuilderFactory(NetworkModule module, f.a.a_2<Application> applicationProvider,
      f.a.a_2<OkHttpCustomizer> okHttpCustomizerProvider,
      f.a.a_2<HeaderInterceptor> apiConfigProvider,
      f.a.a_2<PersistentCookieStore> cookieStoreProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpCustomizerProvider = okHttpCustomizerProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.cookieStoreProvider = cookieStoreProvider;
  }

  @Override
  public x.b_2 get() {
    return provideOkHttpBuilder(module, applicationProvider.get(), okHttpCustomizerProvider.get(), apiConfigProvider.get(), cookieStoreProvider.get());
  }

  public static OkHttpBuilderFactory create(NetworkModule module,
      f.a.a_2<Application> applicationProvider,
      f.a.a_2<OkHttpCustomizer> okHttpCustomizerProvider,
      f.a.a_2<HeaderInterceptor> apiConfigProvider,
      f.a.a_2<PersistentCookieStore> cookieStoreProvider) {
    return new OkHttpBuilderFactory(module, applicationProvider, okHttpCustomizerProvider, apiConfigProvider, cookieStoreProvider);
  }

  public static x.b_2 provideOkHttpBuilder(NetworkModule instance, Application application,
      OkHttpCustomizer customizer, HeaderInterceptor config,
      PersistentCookieStore cookieStore) {
    x.b_2 builder = instance.provideOkHttpBuilder(application, customizer, config, cookieStore);
    d.a.b_2.c(builder, "Cannot return null from a non-@Nullable @Provides method");
    return builder;
  }
}
