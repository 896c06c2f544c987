package hik.business.fp.constructphone.page.parts.types;

import d.a.b_2;

import f.a.a_2;

public final class PartTypeViewFactory implements a_2 {
    /**
     * Gets the view from the module and passes it through b_2.c before returning it.
     */
    public static PartTypeView provideView(PartTypeModule module) {
        PartTypeView view = module.provideView();
        b_2.c(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }
}
