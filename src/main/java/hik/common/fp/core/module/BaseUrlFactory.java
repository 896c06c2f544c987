/*
 * Supplies the HttpUrl that NetworkModule parsed; a base URL string that HttpUrl.parse rejected
 * arrives here as null and makes get() throw NullPointerException, which is where a bad URL
 * surfaces.
 */
package hik.common.fp.core.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;

public final class BaseUrlFactory implements Provider<HttpUrl> {
  private final NetworkModule module;

  public BaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    return provideBaseUrl(module);
  }

  public static BaseUrlFactory create(NetworkModule module) {
    return new BaseUrlFactory(module);
  }

  public static HttpUrl provideBaseUrl(NetworkModule instance) {
    HttpUrl baseUrl = instance.getBaseUrl();
    Preconditions.checkNotNull(baseUrl, "Cannot return null from a non-@Nullable @Provides method");
    return baseUrl;
  }
}
