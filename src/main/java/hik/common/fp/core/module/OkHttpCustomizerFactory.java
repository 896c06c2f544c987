/*
 * Passes the OkHttp customizer stored in CoreDependencies on to the graph unchanged, reading it
 * anew on each get() with no null check.
 */
package hik.common.fp.core.module;

import javax.inject.Provider;

import hik.common.fp.core.module.NetworkModule.OkHttpCustomizer;

public final class OkHttpCustomizerFactory implements Provider<OkHttpCustomizer> {
  private final CoreDependencies module;

  public OkHttpCustomizerFactory(CoreDependencies module) {
    this.module = module;
  }

  @Override
  public OkHttpCustomizer get() {
    return provideOkHttpCustomizer(module);
  }

  public static OkHttpCustomizerFactory create(CoreDependencies module) {
    return new OkHttpCustomizerFactory(module);
  }

  public static OkHttpCustomizer provideOkHttpCustomizer(CoreDependencies instance) {
    // May be null: NetworkModule takes the customizer as @Nullable and skips it then.
    return instance.getOkHttpCustomizer();
  }
}
