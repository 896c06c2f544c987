/*
 * Extends CacheObserver so that a view shows a loading indicator while a stream runs: subscribing
 * shows it, and completion or an error hides it.
 */
package hik.business.fp.constructphone.common.rx;

import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 带进度条的观察者缓存
 */
public abstract class ProgressCacheObserver<T> extends CacheObserver<T> {
    /**
     * 0 selects the view's showLoading/dismissLoading pair and 1 its
     * showLoadingLayout/dismissLoadingLayout pair; any other value makes showing and hiding do
     * nothing.
     */
    private int currentType = 0;
    private final IBaseView mView;

    public ProgressCacheObserver(IBaseView view) {
        mView = view;
    }

    public ProgressCacheObserver(IBaseView view, int loadingType) {
        mView = view;
        currentType = loadingType;
    }

    private void dismissLoading() {
        if (currentType == 0) {
            mView.dismissLoading();
        } else if (currentType == 1) {
            mView.dismissLoadingLayout();
        }
    }

    private void showLoading() {
        if (currentType == 0) {
            mView.showLoading();
        } else if (currentType == 1) {
            mView.showLoadingLayout();
        }
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        super.onError(e);
        dismissLoading();
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // The parent's onSubscribe runs first, then the indicator is shown, so loading appears as
        // soon as the stream is subscribed.
        super.onSubscribe(d);
        showLoading();
    }
}
