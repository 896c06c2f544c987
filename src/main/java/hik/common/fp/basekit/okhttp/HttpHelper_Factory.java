/*
 * Supplies HttpHelper instances: get builds a new one on each call from the provided Context,
 * while newInstance builds one from a Context passed directly.
 */
package hik.common.fp.basekit.okhttp;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpHelper_Factory implements Factory<HttpHelper> {
	private final Provider<Context> contextProvider;

	public HttpHelper_Factory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public HttpHelper get() {
		// Nothing is cached here, so every get() yields a separate service cache.
		return new HttpHelper(contextProvider.get());
	}

	public static HttpHelper_Factory create(Provider<Context> contextProvider) {
		return new HttpHelper_Factory(contextProvider);
	}

	public static HttpHelper newInstance(Context context) {
		return new HttpHelper(context);
	}
}
