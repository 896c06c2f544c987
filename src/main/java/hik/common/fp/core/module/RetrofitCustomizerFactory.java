/*
 * Passes the Retrofit customizer stored in CoreDependencies on to the graph unchanged, reading it
 * anew on each get() with no null check.
 */
package hik.common.fp.core.module;

import javax.inject.Provider;

import hik.common.fp.core.module.NetworkModule.RetrofitCustomizer;

public final class RetrofitCustomizerFactory implements Provider<RetrofitCustomizer> {
  private final CoreDependencies module;

  public RetrofitCustomizerFactory(CoreDependencies module) {
    this.module = module;
  }

  @Override
  public RetrofitCustomizer get() {
    return provideRetrofitCustomizer(module);
  }

  public static RetrofitCustomizerFactory create(CoreDependencies module) {
    return new RetrofitCustomizerFactory(module);
  }

  public static RetrofitCustomizer provideRetrofitCustomizer(CoreDependencies instance) {
    // May be null: NetworkModule takes the customizer as @Nullable and skips it then.
    return instance.getRetrofitCustomizer();
  }
}
