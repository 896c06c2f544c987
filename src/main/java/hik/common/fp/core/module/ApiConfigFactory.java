/*
 * Supplies the HeaderInterceptor from NetworkModule.provideConfig, calling it again on each get();
 * the component's DoubleCheck wrapper is what limits it to one call. A null result throws
 * NullPointerException with the given message.
 */
package hik.common.fp.core.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import hik.common.fp.network.HeaderInterceptor;

public final class ApiConfigFactory implements Provider<HeaderInterceptor> {
  private final NetworkModule module;

  public ApiConfigFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HeaderInterceptor get() {
    return provideApiConfig(module);
  }

  public static ApiConfigFactory create(NetworkModule module) {
    return new ApiConfigFactory(module);
  }

  public static HeaderInterceptor provideApiConfig(NetworkModule instance) {
    HeaderInterceptor config = instance.provideConfig();
    Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
