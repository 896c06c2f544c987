/*
 * Wires up the part type screen. The builder takes a PartTypeModule and an AppComponent, and build
 * requires both. inject then gives a PartTypeActivity a fresh PartTypePresenter built from the
 * module's model and view.
 */
package hik.business.fp.constructphone.page.parts.types;

import dagger.internal.Preconditions;

import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerPartTypeComponent implements PartTypeInjector {
  private final PartTypeModule partTypeModule;

  private DaggerPartTypeComponent(
      PartTypeModule partTypeModuleParam, AppComponent appComponentParam) {
    this.partTypeModule = partTypeModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(PartTypeActivity activity) {
    injectPartTypeActivity(activity);
  }

  /**
   * Builds a new presenter on each call, from a new PartTypeModel and the view the module was
   * constructed with.
   */
  private PartTypePresenter getPartTypePresenter() {
    return new PartTypePresenter(
        PartTypeModule_ProvideModelFactory.provideModel(partTypeModule),
        PartTypeModule_ProvideViewFactory.provideView(partTypeModule));
  }

  private PartTypeActivity injectPartTypeActivity(PartTypeActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getPartTypePresenter());
    return instance;
  }

  public static final class Builder {
    private PartTypeModule partTypeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder partTypeModule(PartTypeModule partTypeModule) {
      // A null argument throws a NullPointerException here, so the error appears at the setter
      // rather than later in build.
      this.partTypeModule = Preconditions.checkNotNull(partTypeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PartTypeInjector build() {
      // Throws IllegalStateException if either setter was never called before build.
      Preconditions.checkBuilderRequirement(partTypeModule, PartTypeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPartTypeComponent(partTypeModule, appComponent);
    }
  }
}
