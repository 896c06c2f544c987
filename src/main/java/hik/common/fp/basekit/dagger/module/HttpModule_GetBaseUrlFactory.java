/*
 * Supplies the parsed base URL from the module and refuses null. If the string given to HttpModule
 * did not parse, get throws a NullPointerException with the non-@Nullable message. The static
 * method applies the same check to a given module.
 */
package hik.common.fp.basekit.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class HttpModule_GetBaseUrlFactory implements Factory<HttpUrl> {
  private final HttpModule module;

  public HttpModule_GetBaseUrlFactory(HttpModule moduleParam) {
    this.module = moduleParam;
  }

  @Override
  public HttpUrl get() {
    return Preconditions.checkNotNull(
        module.getBaseUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_GetBaseUrlFactory create(HttpModule moduleParam) {
    return new HttpModule_GetBaseUrlFactory(moduleParam);
  }

  /** Proxies {@link HttpModule#getBaseUrl()}. */
  public static HttpUrl getBaseUrl(HttpModule instance) {
    return Preconditions.checkNotNull(
        instance.getBaseUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
