/*
 * Supplies the part type view by calling the module's provideView, either through get or through
 * the static provideView. For example, a PartTypeModule built with a null view fails here with a
 * NullPointerException instead of leaving the presenter without a view.
 */
package hik.business.fp.constructphone.page.parts.types;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PartTypeModule_ProvideViewFactory implements Factory<PartTypeView> {
  private final PartTypeModule module;

  public PartTypeModule_ProvideViewFactory(PartTypeModule module) {
    this.module = module;
  }

  @Override
  public PartTypeView get() {
    return provideView(module);
  }

  public static PartTypeModule_ProvideViewFactory create(PartTypeModule module) {
    return new PartTypeModule_ProvideViewFactory(module);
  }

  public static PartTypeView provideView(PartTypeModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
