/*
 * Provides ObservableTransformers that unwrap BaseBean responses. A successful bean becomes a new
 * stream carrying its data, the bean itself, or a placeholder. A failed bean becomes an error
 * stream holding a BaseException built from its code, message and module name, which
 * RxErrorHandler.onErrorHandle can then map. All three subscribe upstream on the io scheduler and
 * deliver on the Android main thread.
 */
package hik.common.fp.basekit.rx;

import hik.common.fp.basekit.base.BaseBean;
import hik.common.fp.basekit.exception.BaseException;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 数据解析，统一解析接口返回数据，实际上是BaseBean中的各字段
 * 根据公共字段 判断接口执行状态，若执行成功，并取出用户需要的字段数据，如果没执行成功，则抛出异常
 */
public class RxHttpResponseCompat {
    /**
     * 只取数据
     */
    public static <T> ObservableTransformer<BaseBean<T>, T> compatResult() {
        return upstream -> upstream.flatMap((BaseBean<T> response) -> {
            if (response.success()) {
                return Observable.create((ObservableOnSubscribe<T>) emitter -> {
                    try {
                        // A success with null data emits nothing and only completes, so onNext
                        // never fires and subscribers must react in onComplete.
                        if (response.getData() != null) {
                            emitter.onNext(response.getData());
                        }
                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                });
            }
            return Observable.error(new BaseException(response.getCode(),
                    response.getMsg(), response.getModuleName()));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    
    /**
     * 返回整个BaseBean
     */
    public static <T> ObservableTransformer<BaseBean<T>, BaseBean<T>> compatBaseResult() {
        return upstream -> upstream.flatMap((BaseBean<T> response) -> {
            if (response.success()) {
                return Observable.create((ObservableOnSubscribe<BaseBean<T>>) emitter -> {
                    try {
                        // The whole bean is emitted, also when its data field is null.
                        emitter.onNext(response);
                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                });
            }
            return Observable.error(new BaseException(response.getCode(),
                    response.getMsg(), response.getModuleName()));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    
    public static ObservableTransformer<BaseBean,Object> compatObject() {
        return upstream -> upstream.flatMap((BaseBean response) -> {
            if (response.success()) {
                return Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    try {
                        Object data = response.getData();
                        // Unlike the typed versions, null data emits the Integer 1, so subscribers
                        // get one onNext on success.
                        if (data != null)
                            emitter.onNext(data);
                        else
                            emitter.onNext(1);
                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onError(e);
                        
                    }
                });
                
            }
            
            // A failure ends the stream with an error rather than emitting the bean.
            return Observable.error(new BaseException(response.getCode(),
                    response.getMsg(), response.getModuleName()));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
