/*
 * Sets a fragment's presenter field from a Provider: create wraps the provider, and injectMembers
 * asks it for a presenter on each call and passes that to the static injectMPresenter, which
 * callers can also use to assign a presenter directly.
 */
package hik.common.fp.basekit.mvp_dagger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMVPDaggerFragment_MembersInjector<T extends BaseMVPDaggerPresenter> implements
		MembersInjector<BaseMVPDaggerFragment<T>> {
	private final Provider<T> mPresenterProvider;

	public BaseMVPDaggerFragment_MembersInjector(Provider<T> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	public static <T extends BaseMVPDaggerPresenter> MembersInjector<BaseMVPDaggerFragment<T>> create(Provider<T> mPresenterProvider) {
		return new BaseMVPDaggerFragment_MembersInjector<>(mPresenterProvider);
	}

	@Override
	public void injectMembers(BaseMVPDaggerFragment<T> instance) {
		// Calls get() once for every fragment injected.
		injectMPresenter(instance, mPresenterProvider.get());
	}

	public static <T extends BaseMVPDaggerPresenter> void injectMPresenter(BaseMVPDaggerFragment<T> instance, T mPresenter) {
		instance.presenter = mPresenter;
	}
}
