/*
 * Supplies the PersistentCookieStore by getting the Application from its provider and passing it
 * to HttpModule.providePersistentCookieStore, which constructs a new store around it. In the
 * component this factory is wrapped in DoubleCheck, so one store is made and is shared by the
 * cookie jar in the OkHttp builder and by getPersistentCookieStore. A null result throws a
 * NullPointerException; the static method does the same for explicit arguments.
 */
package hik.common.fp.basekit.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.common.fp.basekit.cookie.PersistentCookieStore;

import javax.inject.Provider;

public final class HttpModule_ProvidePersistentCookieStoreFactory
    implements Factory<PersistentCookieStore> {
  private final HttpModule module;

  private final Provider<Application> applicationProvider;

  public HttpModule_ProvidePersistentCookieStoreFactory(
      HttpModule moduleParam, Provider<Application> applicationProviderParam) {
    this.module = moduleParam;
    this.applicationProvider = applicationProviderParam;
  }

  @Override
  public PersistentCookieStore get() {
    // Without caching around this factory, every get builds a separate store for the same
    // application.
    return Preconditions.checkNotNull(
        module.providePersistentCookieStore(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvidePersistentCookieStoreFactory create(
      HttpModule moduleParam, Provider<Application> applicationProviderParam) {
    return new HttpModule_ProvidePersistentCookieStoreFactory(
        moduleParam, applicationProviderParam);
  }

  /** Proxies {@link HttpModule#providePersistentCookieStore(Application)}. */
  public static PersistentCookieStore providePersistentCookieStore(
      HttpModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.providePersistentCookieStore(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
