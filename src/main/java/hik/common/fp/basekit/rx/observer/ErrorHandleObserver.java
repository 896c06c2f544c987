/*
 * Base RxJava observer that sends every stream error through an RxErrorHandler built from the
 * application context. It leaves onNext to subclasses and makes onSubscribe and onComplete do
 * nothing.
 */
package hik.common.fp.basekit.rx.observer;

import android.content.Context;

import hik.common.fp.basekit.exception.BaseException;
import hik.common.fp.basekit.rx.RxErrorHandler;
import hik.common.fp.basekit.utils.LogUtil;

import io.reactivex.disposables.Disposable;

/**
 * description: RxJava错误处理机制实现
 */
public abstract class ErrorHandleObserver<T> extends DefaultObserver<T> {

    protected RxErrorHandler mRxErrorHandler;

    public ErrorHandleObserver(Context context) {
        this.mRxErrorHandler = new RxErrorHandler(context.getApplicationContext());
    }

    @Override
    public void onError(Throwable e) {
        BaseException throwable = mRxErrorHandler.onErrorHandle(e);
        // A null result means the handler produced no BaseException, so the error is only logged
        // at debug level and nothing is shown or acted on.
        if (throwable == null) {
            LogUtil.d("ErrorHandleObserver onError : " + e.getMessage());
        } else {
            mRxErrorHandler.showErrorMessage(throwable);
            mRxErrorHandler.dealErrorAction(throwable);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }
}
