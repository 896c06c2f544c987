/*
 * Gives BaseObserver default callbacks that only log through Logger, so a subclass overrides just
 * the events it needs. onError also logs the throwable, and onSubscribe does nothing.
 */
package hik.business.fp.constructphone.common.rx;

import hik.common.fp.rx.observer.BaseObserver;
import hik.common.fp.util.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 简单观察者
 */
public abstract class SimpleObserver<T> extends BaseObserver<T> {

    @Override
    public void onComplete() {
        Logger.debug("onComplete");
    }

    @Override
    public void onError(@NonNull Throwable e) {
        Logger.debug("onError:");
        Logger.logThrowable(e);
    }

    @Override
    public void onNext(@NonNull T value) {
        // Only logs; the value itself is dropped unless a subclass overrides onNext.
        Logger.debug("onNext");
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
    }
}
