/*
 * Supplies a DynamicBaseUrlInterceptor by calling the module's provider method, and so
 * newInstance, on every get; it returns one shared interceptor only when the caller caches it, as
 * the component does with DoubleCheck. A null result throws a NullPointerException with the
 * non-@Nullable message. The static method does the same for a module passed in, without any
 * caching.
 */
package hik.common.fp.basekit.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.common.fp.basekit.interceptor.DynamicBaseUrlInterceptor;

public final class HttpModule_ProvideDynamicBaseUrlInterceptorFactory
    implements Factory<DynamicBaseUrlInterceptor> {
  private final HttpModule module;

  public HttpModule_ProvideDynamicBaseUrlInterceptorFactory(HttpModule moduleParam) {
    this.module = moduleParam;
  }

  @Override
  public DynamicBaseUrlInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideDynamicBaseUrlInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideDynamicBaseUrlInterceptorFactory create(HttpModule moduleParam) {
    return new HttpModule_ProvideDynamicBaseUrlInterceptorFactory(moduleParam);
  }

  /** Proxies {@link HttpModule#provideDynamicBaseUrlInterceptor()}. */
  public static DynamicBaseUrlInterceptor provideDynamicBaseUrlInterceptor(
      HttpModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDynamicBaseUrlInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
