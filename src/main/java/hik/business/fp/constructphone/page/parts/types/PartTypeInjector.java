/*
 * Contract for injecting the part type screen's presenter.
 */
package hik.business.fp.constructphone.page.parts.types;

public interface PartTypeInjector {
    void inject(PartTypeActivity activity);
}
