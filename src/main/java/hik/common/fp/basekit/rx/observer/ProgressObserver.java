/*
 * Adds a loading indicator on the given view to ErrorHandleObserver: it is shown when the
 * subscription starts and hidden on completion or error. The type picks between the view's loading
 * dialog and its loading layout.
 */
package hik.common.fp.basekit.rx.observer;

import android.content.Context;

import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.disposables.Disposable;

/**
 * description: Rx 显示等待进度框效果处理
 */
public abstract class ProgressObserver<T> extends ErrorHandleObserver<T>{

    private final int TYPE_TOAST = 0;
    private final int TYPE_LAYOUT = 1;

    /**
     * Defaults to TYPE_TOAST. Any value other than 0 or 1 passed to the three-argument constructor
     * makes show and dismiss do nothing.
     */
    private int currentType = TYPE_TOAST;
    private IBaseView mView;


    public ProgressObserver(Context context, IBaseView mView) {
        super(context);
        this.mView = mView;
    }

    public ProgressObserver(Context context, IBaseView mView, int currentType) {
        super(context);
        this.mView = mView;
        this.currentType = currentType;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        showLoading();
    }

    @Override
    public void onError(Throwable e) {
        // The error is handled and its message shown before the indicator is dismissed.
        super.onError(e);
        dismissLoading();
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void showLoading() {
        if (currentType == TYPE_TOAST) {
            mView.showLoading();
        } else if (currentType == TYPE_LAYOUT) {
            mView.showLoadingLayout();
        }
    }

    private void dismissLoading() {
        if (currentType == TYPE_TOAST) {
            mView.dismissLoading();
        } else if (currentType == TYPE_LAYOUT) {
            mView.dismissLoadingLayout();
        }
    }

}
