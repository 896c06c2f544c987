/*
 * Creates PartTypePresenter instances from a model provider and a view provider. get asks both
 * providers again on every call. newInstance builds a presenter directly from objects that are
 * already available, without any providers.
 */
package hik.business.fp.constructphone.page.parts.types;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PartTypePresenter_Factory implements Factory<PartTypePresenter> {
  private final Provider<IPartTypeContract.IPartTypeModel> modelProvider;

  private final Provider<IPartTypeContract.IPartTypeView> viewProvider;

  public PartTypePresenter_Factory(
      Provider<IPartTypeContract.IPartTypeModel> modelProvider,
      Provider<IPartTypeContract.IPartTypeView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public PartTypePresenter get() {
    // The model is requested before the view, matching the order of the presenter constructor's
    // parameters.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static PartTypePresenter_Factory create(
      Provider<IPartTypeContract.IPartTypeModel> modelProvider,
      Provider<IPartTypeContract.IPartTypeView> viewProvider) {
    return new PartTypePresenter_Factory(modelProvider, viewProvider);
  }

  public static PartTypePresenter newInstance(IPartTypeContract.IPartTypeModel model,
      IPartTypeContract.IPartTypeView view) {
    return new PartTypePresenter(model, view);
  }
}
