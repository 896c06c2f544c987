package hik.common.fp.basekit.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpConfigModule_GetOkHttpConfigFactory implements Factory<HttpModule.OkHttpConfig> {
  private final HttpConfigModule module;

  public HttpConfigModule_GetOkHttpConfigFactory(HttpConfigModule moduleParam) {
    this.module = moduleParam;
  }

  @Override
  public HttpModule.OkHttpConfig get() {
    return Preconditions.checkNotNull(
        module.getOkHttpConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpConfigModule_GetOkHttpConfigFactory create(HttpConfigModule moduleParam) {
    return new HttpConfigModule_GetOkHttpConfigFactory(moduleParam);
  }

  /** Proxies {@link HttpConfigModule#getOkHttpConfig()}. */
  public static HttpModule.OkHttpConfig getOkHttpConfig(HttpConfigModule instance) {
    return Preconditions.checkNotNull(
        instance.getOkHttpConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
