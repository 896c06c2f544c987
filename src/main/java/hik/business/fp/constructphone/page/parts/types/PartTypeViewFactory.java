package hik.business.fp.constructphone.page.parts.types;

import dagger.internal.Preconditions;

public final class PartTypeViewFactory {
    /**
     * Gets the view from the module and passes it through checkNotNull before returning it.
     */
    public static PartTypeView provideView(PartTypeModule module) {
        PartTypeView view = module.provideView();
        Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }
}
