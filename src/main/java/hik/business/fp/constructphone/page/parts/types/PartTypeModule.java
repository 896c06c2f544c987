/*
 * Supplies the screen's view (the activity passed in) and a new PartTypeModelImpl on every
 * provideModel call.
 */
package hik.business.fp.constructphone.page.parts.types;

public class PartTypeModule {
    PartTypeView view;

    public PartTypeModule(PartTypeView view) {
        this.view = view;
    }

    public PartTypeModel provideModel() {
        return new PartTypeModelImpl();
    }

    public PartTypeView provideView() {
        return view;
    }
}
