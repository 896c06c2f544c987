/*
 * Dagger-style Provider that wraps a ConstrcutMainModule and yields the module's ApiService on
 * each get(). Both get() and the static provideApiService go through the module, and
 * Preconditions.checkNotNull throws a NullPointerException with the given message if the module
 * returns null.
 */
package hik.business.fp.constructphone.common;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import hik.business.fp.constructphone.common.api.ApiService;

public final class ConstrcutMainModule_ProvideApiServiceFactory implements Provider<ApiService> {
  private final ConstrcutMainModule module;

  public ConstrcutMainModule_ProvideApiServiceFactory(ConstrcutMainModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return provideApiService(module);
  }

  public static ConstrcutMainModule_ProvideApiServiceFactory create(ConstrcutMainModule module) {
    return new ConstrcutMainModule_ProvideApiServiceFactory(module);
  }

  public static ApiService provideApiService(ConstrcutMainModule instance) {
    return Preconditions.checkNotNull(instance.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
