package hik.common.fp.core.module;

import hik.common.fp.core.module.NetworkModule.OkHttpCustomizer;

public final class OkHttpCustomizerFactory implements f.a.a_2<OkHttpCustomizer> {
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
    OkHttpCustomizer customizer = instance.getOkHttpCustomizer();
    d.a.b_2.c(customizer, "Cannot return null from a non-@Nullable @Provides method");
    return customizer;
  }
}
