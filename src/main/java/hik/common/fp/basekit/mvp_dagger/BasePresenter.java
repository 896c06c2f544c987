/*
 * Presenter base holding a model and only a weak reference to its view, so getView returns null
 * once the view is collected or cleared. The constructor runs initView, which calls onViewReady
 * only when the view is already absent. destroy, called from the MVP Dagger base screens'
 * onDestroy, disposes the CompositeDisposable if present, clears the view reference and drops the
 * container.
 */
package hik.common.fp.basekit.mvp_dagger;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

/**
 * MVPDagger模块下的Presenter基类
 */
public class BasePresenter<M extends BaseModel, V extends IBaseView> {

    protected M model;
    /**
     * Subclasses must null-check getView() on each use, since the referent can disappear at any
     * time.
     */
    protected WeakReference<V> viewRef;

    public BasePresenter(M model, V view) {
        this.model = model;
        viewRef = new WeakReference<>(view);
        initView();
    }

    /**
     * 子类可根据情况来覆写onViewReady
     */
    private void initView() {
        final V view = getView();
        if (null != view) {
            if (view instanceof Fragment) {
                ((Fragment) view).getActivity();
            } else {
                Activity activity = (Activity) view;
            }
        } else {
            onViewReady();
        }
    }

    /**
     * 构造时view为空时的回调
     */
    protected void onViewReady() {

    }

    /**
     * 获取view
     *
     * @return view
     */
    protected V getView() {
        return viewRef.get();
    }

    /**
     * 在onDestroy时销毁
     */
    public void destroy() {
        clearDisposables();
        if (null != getView()) {
            clearView();
        }
        disposables = null;
    }

    protected void clearView() {
        viewRef.clear();
    }

    private CompositeDisposable disposables;

    /**
     * 清理所有disposable
     */
    public void clearDisposables() {
        // Null-tolerant, so clearDisposables, and so destroy, does nothing to disposables after a
        // previous destroy.
        if (disposables != null) {
            if (!disposables.isDisposed()) {
                disposables.dispose();
            }
            disposables.clear();
        }
    }

}
