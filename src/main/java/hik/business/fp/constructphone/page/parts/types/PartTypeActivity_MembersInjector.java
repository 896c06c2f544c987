/*
 * Injects a PartTypeActivity by taking a presenter from the given provider and storing it through
 * the base activity's presenter injector. Each injectMembers call asks the provider once, so
 * whether an activity gets a new or a shared presenter depends on that provider.
 */
package hik.business.fp.constructphone.page.parts.types;

import dagger.MembersInjector;

import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class PartTypeActivity_MembersInjector
    implements MembersInjector<PartTypeActivity> {
  private final Provider<PartTypePresenter> mPresenterProvider;

  public PartTypeActivity_MembersInjector(Provider<PartTypePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PartTypeActivity> create(
      Provider<PartTypePresenter> mPresenterProvider) {
    return new PartTypeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PartTypeActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
