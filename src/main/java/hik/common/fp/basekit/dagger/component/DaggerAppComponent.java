/*
 * Implements AppComponent by wiring module provider methods into a graph of lazily created, cached
 * objects. The Builder takes the three modules, rejecting null arguments at once and missing
 * modules at build time. The constructor then calls initialize, which wraps each factory in
 * DoubleCheck, so each type is created at most once per component, on first request, and then
 * reused. Asking for the Retrofit pulls the OkHttpClient, which pulls its builder, which pulls the
 * application, the OkHttp config, the interceptor and the cookie store. Because every binding is
 * cached, getDynamicBaseUrlInterceptor and getPersistentCookieStore return the same instances that
 * were put into the HTTP client.
 */
package hik.common.fp.basekit.dagger.component;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import hik.common.fp.basekit.cookie.PersistentCookieStore;
import hik.common.fp.basekit.dagger.module.AppModule;
import hik.common.fp.basekit.dagger.module.AppModule_ProvideApplicationFactory;
import hik.common.fp.basekit.dagger.module.AppModule_ProvideGsonFactory;
import hik.common.fp.basekit.dagger.module.HttpConfigModule;
import hik.common.fp.basekit.dagger.module.HttpConfigModule_GetOkHttpConfigFactory;
import hik.common.fp.basekit.dagger.module.HttpConfigModule_GetRetrofitConfigFactory;
import hik.common.fp.basekit.dagger.module.HttpModule;
import hik.common.fp.basekit.dagger.module.HttpModule_GetBaseUrlFactory;
import hik.common.fp.basekit.dagger.module.HttpModule_ProvideDynamicBaseUrlInterceptorFactory;
import hik.common.fp.basekit.dagger.module.HttpModule_ProvideOkHttpClientBuilderFactory;
import hik.common.fp.basekit.dagger.module.HttpModule_ProvideOkHttpClientFactory;
import hik.common.fp.basekit.dagger.module.HttpModule_ProvidePersistentCookieStoreFactory;
import hik.common.fp.basekit.dagger.module.HttpModule_ProvideRetrofitFactory;
import hik.common.fp.basekit.interceptor.DynamicBaseUrlInterceptor;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> provideApplicationProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<DynamicBaseUrlInterceptor> provideDynamicBaseUrlInterceptorProvider;

  private Provider<PersistentCookieStore> providePersistentCookieStoreProvider;

  private Provider<HttpUrl> getBaseUrlProvider;

  private Provider<HttpModule.RetrofitConfig> getRetrofitConfigProvider;

  private Provider<HttpModule.OkHttpConfig> getOkHttpConfigProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private DaggerAppComponent(AppModule appModuleParam, HttpModule httpModuleParam, HttpConfigModule httpConfigModuleParam) {

    initialize(appModuleParam, httpModuleParam, httpConfigModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each factory receives provider fields by value when it is created, so every
   * provider must be assigned before any later one that depends on it; otherwise a null provider
   * would be captured and get would fail. Here the application provider comes before the cookie
   * store; the config, interceptor and cookie store come before the OkHttp builder; the builder
   * comes before the client; and the client comes before Retrofit.
   */
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam, final HttpConfigModule httpConfigModuleParam) {
    // DoubleCheck caches the first result and returns it on later calls, synchronizing so that
    // concurrent first calls still yield one instance.
    this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(appModuleParam));
    this.provideDynamicBaseUrlInterceptorProvider =
        DoubleCheck.provider(HttpModule_ProvideDynamicBaseUrlInterceptorFactory.create(httpModuleParam));
    this.providePersistentCookieStoreProvider =
        DoubleCheck.provider(
            HttpModule_ProvidePersistentCookieStoreFactory.create(
                httpModuleParam, provideApplicationProvider));
    this.getBaseUrlProvider = DoubleCheck.provider(HttpModule_GetBaseUrlFactory.create(httpModuleParam));
    this.getRetrofitConfigProvider =
        DoubleCheck.provider(HttpConfigModule_GetRetrofitConfigFactory.create(httpConfigModuleParam));
    this.getOkHttpConfigProvider =
        DoubleCheck.provider(HttpConfigModule_GetOkHttpConfigFactory.create(httpConfigModuleParam));
    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkHttpClientBuilderFactory.create(
                httpModuleParam,
                provideApplicationProvider,
                getOkHttpConfigProvider,
                provideDynamicBaseUrlInterceptorProvider,
                providePersistentCookieStoreProvider));
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkHttpClientFactory.create(
                httpModuleParam, provideApplicationProvider, provideOkHttpClientBuilderProvider));
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitFactory.create(
                httpModuleParam,
                provideApplicationProvider,
                getBaseUrlProvider,
                getRetrofitConfigProvider,
                provideOkHttpClientProvider));
  }

  @Override
  public Application getApplication() {
    return provideApplicationProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public DynamicBaseUrlInterceptor getDynamicBaseUrlInterceptor() {
    return provideDynamicBaseUrlInterceptorProvider.get();
  }

  @Override
  public PersistentCookieStore getPersistentCookieStore() {
    return providePersistentCookieStoreProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    // The first call builds the whole chain down to the OkHttpClient; later calls return the
    // cached Retrofit.
    return provideRetrofitProvider.get();
  }

  @Override
  public HttpUrl getBaseUrl() {
    return getBaseUrlProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private HttpConfigModule httpConfigModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws a NullPointerException at once for a null module instead of leaving
      // the failure to build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public Builder httpConfigModule(HttpConfigModule httpConfigModule) {
      this.httpConfigModule = Preconditions.checkNotNull(httpConfigModule);
      return this;
    }

    /**
     * Each module must have been set; a missing one throws IllegalStateException naming that
     * module's class.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        throw new IllegalStateException(HttpModule.class.getCanonicalName() + " must be set");
      }
      if (httpConfigModule == null) {
        throw new IllegalStateException(HttpConfigModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(appModule, httpModule, httpConfigModule);
    }
  }
}
