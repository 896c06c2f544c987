/*
 * Supplies the Retrofit config callback by asking the module on every get call, without caching
 * and without a null check, so an unset callback yields null. The static method makes the same
 * call on a given module.
 */
package hik.common.fp.basekit.dagger.module;

import dagger.internal.Factory;

public final class HttpConfigModule_GetRetrofitConfigFactory
    implements Factory<HttpModule.RetrofitConfig> {
  private final HttpConfigModule module;

  public HttpConfigModule_GetRetrofitConfigFactory(HttpConfigModule moduleParam) {
    this.module = moduleParam;
  }

  @Override
  public HttpModule.RetrofitConfig get() {
    return module.getRetrofitConfig();
  }

  public static HttpConfigModule_GetRetrofitConfigFactory create(HttpConfigModule moduleParam) {
    return new HttpConfigModule_GetRetrofitConfigFactory(moduleParam);
  }

  /** Proxies {@link HttpConfigModule#getRetrofitConfig()}. */
  public static HttpModule.RetrofitConfig getRetrofitConfig(HttpConfigModule instance) {
    return instance.getRetrofitConfig();
  }
}
