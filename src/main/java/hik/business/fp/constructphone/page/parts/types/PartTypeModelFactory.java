package hik.business.fp.constructphone.page.parts.types;

import d.a.b_2;

import f.a.a_2;

public final class PartTypeModelFactory implements a_2 {
    /**
     * Gets the model from the module and passes it through b_2.c before returning it.
     */
    public static PartTypeModel provideModel(PartTypeModule module) {
        PartTypeModel model = module.provideModel();
        b_2.c(model, "Cannot return null from a non-@Nullable @Provides method");
        return model;
    }
}
