/*
 * Builds a PartTypePresenter from the module's model and view and binds it into PartTypeActivity
 * through PresenterInjector. The builder requires both setModule and setAppComponent. Each inject
 * call creates a new presenter.
 */
package hik.business.fp.constructphone.page.parts.types;

import dagger.internal.Preconditions;

import hik.common.fp.basekit.mvp_dagger.PresenterInjector;
import hik.common.fp.core.component.CoreComponent;

public final class PartTypeComponent implements PartTypeInjector {
    private final PartTypeModule module;

    public static PartTypeComponent.Builder builder() {
        return new Builder();
    }

    /**
     * The factories null-check what the module returns, so a null model or view fails here with an
     * exception.
     */
    private PartTypePresenter createPresenter() {
        return new PartTypePresenter(PartTypeModelFactory.provideModel(module), PartTypeViewFactory.provideView(module));
    }

    private PartTypeActivity injectPartTypeActivity(PartTypeActivity activity) {
        PresenterInjector.bindPresenter(activity, createPresenter());
        return activity;
    }

    @Override
    public void inject(PartTypeActivity activity) {
        injectPartTypeActivity(activity);
    }

    /**
     * Only the module is kept; appComponent is checked by the builder but not stored.
     */
    private PartTypeComponent(PartTypeModule module, CoreComponent appComponent) {
        this.module = module;
    }

    public static final class Builder {
        private PartTypeModule module;
        private CoreComponent appComponent;

        public Builder setAppComponent(CoreComponent appComponent) {
            // Throws at once on null, not later at build time.
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Both module and appComponent go through checkBuilderRequirement before construction. setModule and
         * setAppComponent must both be called first.
         */
        public PartTypeInjector build() {
            Preconditions.checkBuilderRequirement(module, PartTypeModule.class);
            Preconditions.checkBuilderRequirement(appComponent, CoreComponent.class);
            return new PartTypeComponent(module, appComponent);
        }

        public Builder setModule(PartTypeModule module) {
            Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        private Builder() {}
    }
}
