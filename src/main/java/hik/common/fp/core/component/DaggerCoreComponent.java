/*
 * Wires the core providers by hand in the shape of a Dagger component: the builder takes the three
 * modules, initialize chains factories into DoubleCheck providers, and the three getters pull
 * values on demand. Nothing is built until a getter runs; getRetrofit then resolves the base URL,
 * Retrofit customizer and OkHttpClient, which in turn pulls the OkHttp builder, its customizer,
 * the HeaderInterceptor and the cookie store. DoubleCheck makes each value once per component and
 * shares it, so getConfig returns the same HeaderInterceptor that was added to the client.
 */
package hik.common.fp.core.component;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import android.app.Application;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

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

import retrofit2.Retrofit;

/**
 * coreComponent
 */
public final class DaggerCoreComponent implements CoreComponent {
  private Provider<Application> applicationProvider;

  private Provider<HeaderInterceptor> configProvider;

  private Provider<PersistentCookieStore> cookieStoreProvider;

  private Provider<HttpUrl> baseUrlProvider;

  private Provider<RetrofitCustomizer> retrofitCustomizerProvider;

  private Provider<OkHttpCustomizer> okHttpCustomizerProvider;

  private Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private DaggerCoreComponent(AppModule appModuleParam, NetworkModule networkModuleParam, CoreDependencies coreDependenciesParam) {
    initialize(appModuleParam, networkModuleParam, coreDependenciesParam);
  }

  public static DaggerCoreComponentBuilder builder() {
    return new DaggerCoreComponentBuilder();
  }

  /**
   * Order matters: each provider is assigned before it is handed to a later factory, so moving
   * cookieStoreProvider below okHttpBuilderProvider, for example, would pass null into
   * OkHttpBuilderFactory and fail on the first getRetrofit.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam, final CoreDependencies coreDependenciesParam) {
    this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(appModuleParam));
    DoubleCheck.provider(GsonFactory.create(appModuleParam));
    this.configProvider = DoubleCheck.provider(ApiConfigFactory.create(networkModuleParam));
    this.cookieStoreProvider = DoubleCheck.provider(CookieStoreFactory.create(networkModuleParam, applicationProvider));
    this.baseUrlProvider = DoubleCheck.provider(BaseUrlFactory.create(networkModuleParam));
    this.retrofitCustomizerProvider = DoubleCheck.provider(RetrofitCustomizerFactory.create(coreDependenciesParam));
    this.okHttpCustomizerProvider = DoubleCheck.provider(OkHttpCustomizerFactory.create(coreDependenciesParam));
    this.okHttpBuilderProvider = DoubleCheck.provider(OkHttpBuilderFactory.create(networkModuleParam, applicationProvider, okHttpCustomizerProvider, configProvider, cookieStoreProvider));
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModuleParam, applicationProvider, okHttpBuilderProvider));
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModuleParam, applicationProvider, baseUrlProvider, retrofitCustomizerProvider, okHttpClientProvider));
  }

  /**
   * Resolves through ApplicationFactory once; later calls return the cached Application.
   */
  @Override
  public Application getApplication() {
    return applicationProvider.get();
  }

  @Override
  public HeaderInterceptor getConfig() {
    return configProvider.get();
  }

  /**
   * The first call builds the whole network chain and throws NullPointerException there if the
   * base URL string could not be parsed; later calls return the same Retrofit.
   */
  @Override
  public Retrofit getRetrofit() {
    return retrofitProvider.get();
  }

  /**
   * Collects the three modules in any order; each setter returns the builder for chaining, and a
   * second call overwrites the first.
   */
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
      Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }

    /**
     * All three modules are required: a missing one makes checkBuilderRequirement throw
     * IllegalStateException, while the setters already reject null with NullPointerException.
     */
    public CoreComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(dependencies, CoreDependencies.class);
      return new DaggerCoreComponent(appModule, networkModule, dependencies);
    }

    public DaggerCoreComponentBuilder coreDependencies(CoreDependencies dependencies) {
      Preconditions.checkNotNull(dependencies);
      this.dependencies = dependencies;
      return this;
    }

    /**
     * 添加网络依赖注入
     */
    public DaggerCoreComponentBuilder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      this.networkModule = networkModule;
      return this;
    }
  }
}
