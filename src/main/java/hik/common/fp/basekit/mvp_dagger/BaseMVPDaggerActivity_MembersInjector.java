/*
 * Sets an activity's presenter field from a Provider: create wraps the provider, and
 * injectMembers asks it for a presenter on each call and passes that to the static
 * injectMPresenter, which callers can also use to assign a presenter directly.
 */
package hik.common.fp.basekit.mvp_dagger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMVPDaggerActivity_MembersInjector<T extends BaseMVPDaggerPresenter> implements
		MembersInjector<BaseMVPDaggerActivity<T>> {
	private final Provider<T> mPresenterProvider;

	public BaseMVPDaggerActivity_MembersInjector(Provider<T> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	public static <T extends BaseMVPDaggerPresenter> MembersInjector<BaseMVPDaggerActivity<T>> create(Provider<T> mPresenterProvider) {
		return new BaseMVPDaggerActivity_MembersInjector<>(mPresenterProvider);
	}

	@Override
	public void injectMembers(BaseMVPDaggerActivity<T> instance) {
		// Calls get() once for every activity injected.
		injectMPresenter(instance, mPresenterProvider.get());
	}

	public static <T extends BaseMVPDaggerPresenter> void injectMPresenter(BaseMVPDaggerActivity<T> instance, T mPresenter) {
		instance.presenter = mPresenter;
	}
}
