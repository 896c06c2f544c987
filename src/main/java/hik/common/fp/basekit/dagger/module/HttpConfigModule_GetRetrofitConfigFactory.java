package hik.common.fp.basekit.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpConfigModule_GetRetrofitConfigFactory
    implements Factory<HttpModule.RetrofitConfig> {
  private final HttpConfigModule module;

  public HttpConfigModule_GetRetrofitConfigFactory(HttpConfigModule moduleParam) {
    this.module = moduleParam;
  }

  @Override
  public HttpModule.RetrofitConfig get() {
    return Preconditions.checkNotNull(
        module.getRetrofitConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpConfigModule_GetRetrofitConfigFactory create(HttpConfigModule moduleParam) {
    return new HttpConfigModule_GetRetrofitConfigFactory(moduleParam);
  }

  /** Proxies {@link HttpConfigModule#getRetrofitConfig()}. */
  public static HttpModule.RetrofitConfig getRetrofitConfig(HttpConfigModule instance) {
    return Preconditions.checkNotNull(
        instance.getRetrofitConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
