package hik.common.fp.core.module;

import h.t;

public final class BaseUrlFactory implements f.a.a_2<t> {
  private final NetworkModule module;

  public BaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public t get() {
    return provideBaseUrl(module);
  }

  public static BaseUrlFactory create(NetworkModule module) {
    return new BaseUrlFactory(module);
  }

  public static t provideBaseUrl(NetworkModule instance) {
    t baseUrl = instance.getBaseUrl();
    d.a.b_2.c(baseUrl, "Cannot return null from a non-@Nullable @Provides method");
    return baseUrl;
  }
}
