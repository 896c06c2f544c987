package hik.common.fp.core.module;

import android.app.Application;

import hik.common.fp.basekit.cookie.PersistentCookieStore;

public final class CookieStoreFactory implements f.a.a_2<PersistentCookieStore> {
  private final NetworkModule module;

  private final f.a.a_2<Application> applicationProvider;

  public CookieStoreFactory(NetworkModule module, f.a.a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PersistentCookieStore get() {
    return provideCookieStore(module, applicationProvider.get());
  }

  public static CookieStoreFactory create(NetworkModule module,
      f.a.a_2<Application> applicationProvider) {
    return new CookieStoreFactory(module, applicationProvider);
  }

  public static PersistentCookieStore provideCookieStore(NetworkModule instance,
      Application application) {
    PersistentCookieStore cookieStore = instance.provideCookieStore(application);
    d.a.b_2.c(cookieStore, "Cannot return null from a non-@Nullable @Provides method");
    return cookieStore;
  }
}
