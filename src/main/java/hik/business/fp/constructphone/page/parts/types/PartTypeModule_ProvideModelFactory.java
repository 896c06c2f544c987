/*
 * Supplies the part type model by calling the module's provideModel, either through get or through
 * the static provideModel. A null result is rejected with a NullPointerException, so a module that
 * returns null fails during injection.
 */
package hik.business.fp.constructphone.page.parts.types;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PartTypeModule_ProvideModelFactory implements Factory<PartTypeModel> {
  private final PartTypeModule module;

  public PartTypeModule_ProvideModelFactory(PartTypeModule module) {
    this.module = module;
  }

  @Override
  public PartTypeModel get() {
    return provideModel(module);
  }

  public static PartTypeModule_ProvideModelFactory create(PartTypeModule module) {
    return new PartTypeModule_ProvideModelFactory(module);
  }

  public static PartTypeModel provideModel(PartTypeModule instance) {
    return Preconditions.checkNotNull(instance.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
