/*
 * Supplies the OkHttp config callback by asking the module on every get call, with no caching and
 * no null check, so an unset callback yields null. The static method makes the same call on a
 * given module.
 */
package hik.common.fp.basekit.dagger.module;

import dagger.internal.Factory;

public final class HttpConfigModule_GetOkHttpConfigFactory implements Factory<HttpModule.OkHttpConfig> {
  private final HttpConfigModule module;

  public HttpConfigModule_GetOkHttpConfigFactory(HttpConfigModule moduleParam) {
    this.module = moduleParam;
  }

  @Override
  public HttpModule.OkHttpConfig get() {
    return module.getOkHttpConfig();
  }

  public static HttpConfigModule_GetOkHttpConfigFactory create(HttpConfigModule moduleParam) {
    return new HttpConfigModule_GetOkHttpConfigFactory(moduleParam);
  }

  /** Proxies {@link HttpConfigModule#getOkHttpConfig()}. */
  public static HttpModule.OkHttpConfig getOkHttpConfig(HttpConfigModule instance) {
    return instance.getOkHttpConfig();
  }
}
