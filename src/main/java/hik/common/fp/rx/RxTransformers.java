/*
 * Turns a stream of response wrappers into a stream of their payloads, failing with FpException
 * for unsuccessful responses, and does the work on the IO scheduler while delivering results on
 * the Android main thread.
 */
package hik.common.fp.rx;

import hik.common.fp.exception.FpException;
import hik.common.fp.basekit.base.BaseBean;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxTransformers {

    public static <T> ObservableTransformer<BaseBean<T>, T> handleResult() {
        return upstream ->
                upstream.flatMap(result -> {
                    if (result.success()) {
                        return Observable.<T>create(emitter -> {
                            try {
                                // A successful response with null data completes without emitting,
                                // so subscribers get onComplete but no onNext.
                                if (result.getData() !=null) {
                                    emitter.onNext(result.getData());
                                }

                                emitter.onComplete();
                            } catch (Exception e) {
                                emitter.onError(e);
                            }
                        });
                    } else {
                        // The error carries the response's code, message and module name to the
                        // subscriber's onError.
                        return Observable.error(new FpException(result.getCode(), result.getMsg(), result.getModuleName()));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

}
