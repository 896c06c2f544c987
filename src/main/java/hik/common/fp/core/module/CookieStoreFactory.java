/*
 * Builds the PersistentCookieStore through NetworkModule, giving it the Application from the
 * graph.
 */
package hik.common.fp.core.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.app.Application;

import hik.common.fp.basekit.cookie.PersistentCookieStore;

public final class CookieStoreFactory implements Provider<PersistentCookieStore> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public CookieStoreFactory(NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The Application is pulled from its provider only here, not in the constructor, so the
   * component can create this factory before anything has been resolved.
   */
  @Override
  public PersistentCookieStore get() {
    return provideCookieStore(module, applicationProvider.get());
  }

  public static CookieStoreFactory create(NetworkModule module,
      Provider<Application> applicationProvider) {
    return new CookieStoreFactory(module, applicationProvider);
  }

  /**
   * A null store from the module throws NullPointerException instead of reaching the OkHttp cookie
   * jar.
   */
  public static PersistentCookieStore provideCookieStore(NetworkModule instance,
      Application application) {
    PersistentCookieStore cookieStore = instance.provideCookieStore(application);
    Preconditions.checkNotNull(cookieStore, "Cannot return null from a non-@Nullable @Provides method");
    return cookieStore;
  }
}
