package hik.common.fp.core.component;

import android.app.Application;

import h.t;
import h.x;

import hik.common.fp.basekit.cookie.PersistentCookieStore;
import hik.common.fp.core.module.ApiConfigFactory;
import hik.common.fp.core.module.AppModule;
import hik.common.fp.core.module.ApplicationFactory;
import hik.common.fp.core.module.BaseUrlFactory;
import hik.common.fp.core.module.CookieStoreFactory;
import hik.common.fp.core.module.CoreDependencies;
import hik.common.fp.core.module.GsonFactory;
import hik.common.fp.core.module.NetworkModule;
import hik.common.fp.core.module.NetworkModule.OkHttpCustomizer;
import hik.common.fp.core.module.NetworkModule.RetrofitCustomizer;
import hik.common.fp.core.module.OkHttpBuilderFactory;
import hik.common.fp.core.module.OkHttpClientFactory;
import hik.common.fp.core.module.OkHttpCustomizerFactory;
import hik.common.fp.core.module.RetrofitCustomizerFactory;
import hik.common.fp.core.module.RetrofitFactory;
import hik.common.fp.network.HeaderInterceptor;

import l.n;

/**
 * coreComponent
 */
public final class DaggerCoreComponent implements CoreComponent {
  private f.a.a_2<Application> applicationProvider;

  private f.a.a_2<HeaderInterceptor> configProvider;

  private f.a.a_2<PersistentCookieStore> cookieStoreProvider;

  private f.a.a_2<t> baseUrlProvider;

  private f.a.a_2<RetrofitCustomizer> retrofitCustomizerProvider;

  private f.a.a_2<OkHttpCustomizer> okHttpCustomizerProvider;

  private f.a.a_2<x.b_2> okHttpBuilderProvider;

  private f.a.a_2<x> okHttpClientProvider;

  private f.a.a_2<n> retrofitProvider;

  private DaggerCoreComponent(AppModule appModuleParam, NetworkModule networkModuleParam, CoreDependencies coreDependenciesParam) {
    initialize(appModuleParam, networkModuleParam, coreDependenciesParam);
  }

  public static DaggerCoreComponentBuilder builder() {
    return new DaggerCoreComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam, final CoreDependencies coreDependenciesParam) {
    this.applicationProvider = d.a.a_2.a(ApplicationFactory.create(appModuleParam));
    d.a.a_2.a(GsonFactory.create(appModuleParam));
    this.configProvider = d.a.a_2.a(ApiConfigFactory.create(networkModuleParam));
    this.cookieStoreProvider = d.a.a_2.a(CookieStoreFactory.create(networkModuleParam, applicationProvider));
    this.baseUrlProvider = d.a.a_2.a(BaseUrlFactory.create(networkModuleParam));
    this.retrofitCustomizerProvider = d.a.a_2.a(RetrofitCustomizerFactory.create(coreDependenciesParam));
    this.okHttpCustomizerProvider = d.a.a_2.a(OkHttpCustomizerFactory.create(coreDependenciesParam));
    this.okHttpBuilderProvider = d.a.a_2.a(OkHttpBuilderFactory.create(networkModuleParam, applicationProvider, okHttpCustomizerProvider, configProvider, cookieStoreProvider));
    this.okHttpClientProvider = d.a.a_2.a(OkHttpClientFactory.create(networkModuleParam, applicationProvider, okHttpBuilderProvider));
    this.retrofitProvider = d.a.a_2.a(RetrofitFactory.create(networkModuleParam, applicationProvider, baseUrlProvider, retrofitCustomizerProvider, okHttpClientProvider));
  }

  @Override
  public Application getApplication() {
    return applicationProvider.get();
  }

  @Override
  public HeaderInterceptor getConfig() {
    return configProvider.get();
  }

  @Override
  public n getRetrofit() {
    return retrofitProvider.get();
  }

  public static final class DaggerCoreComponentBuilder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private CoreDependencies dependencies;

    private DaggerCoreComponentBuilder() {
    }

    /**
     * 添加依赖注入
     */
    public DaggerCoreComponentBuilder appModule(AppModule appModule) {
      d.a.b_2.b(appModule);
      this.appModule = appModule;
      return this;
    }

    public CoreComponent build() {
      d.a.b_2.a(appModule, AppModule.class);
      d.a.b_2.a(networkModule, NetworkModule.class);
      d.a.b_2.a(dependencies, CoreDependencies.class);
      return new DaggerCoreComponent(appModule, networkModule, dependencies);
    }

    public DaggerCoreComponentBuilder coreDependencies(CoreDependencies dependencies) {
      d.a.b_2.b(dependencies);
      this.dependencies = dependencies;
      return this;
    }

    /**
     * 添加网络依赖注入
     */
    public DaggerCoreComponentBuilder networkModule(NetworkModule networkModule) {
      d.a.b_2.b(networkModule);
      this.networkModule = networkModule;
      return this;
    }
  }
}
