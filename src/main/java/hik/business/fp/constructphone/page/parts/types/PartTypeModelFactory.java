package hik.business.fp.constructphone.page.parts.types;

import dagger.internal.Preconditions;

public final class PartTypeModelFactory {
    /**
     * Gets the model from the module and passes it through checkNotNull before returning it.
     */
    public static PartTypeModel provideModel(PartTypeModule module) {
        PartTypeModel model = module.provideModel();
        Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
        return model;
    }
}
