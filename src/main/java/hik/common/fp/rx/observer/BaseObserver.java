/*
 * Abstract generic base for RxJava observers that adds nothing to Observer.
 */
package hik.common.fp.rx.observer;

import io.reactivex.Observer;

public abstract class BaseObserver<T> implements Observer<T> {
}
