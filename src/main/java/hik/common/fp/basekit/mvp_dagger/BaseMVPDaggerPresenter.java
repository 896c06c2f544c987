/*
 * Base presenter that holds a model, a weakly referenced view and the RxJava subscriptions it
 * starts. The constructor stores the model and view and derives mContext from the view. Subclasses
 * register subscriptions through addDispose or getCompositeDisposable, and onDestroy disposes all
 * of them and drops the view.
 */
package hik.common.fp.basekit.mvp_dagger;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class BaseMVPDaggerPresenter<M extends IBaseMVPDaggerModel, V extends IBaseView> implements IMVPDaggerPresenter {
    
    /**
     * A weak reference, so the presenter does not keep the activity or fragment alive; getView
     * returns null once the view is collected or removeView has run.
     */
    protected WeakReference<V> mReference;
    
    protected Context mContext;
    
    protected M mModel;
    
    private CompositeDisposable mCompositeDisposable;
    
    private Disposable mDisposable;
    
    public BaseMVPDaggerPresenter(M model, V view) {
        mModel = model;
        mReference = new WeakReference<>(view);
        initContext();
    }
    
    protected V getView() {
        return mReference.get();
    }
    
    protected void removeView() {
        mReference.clear();
    }
    
    protected void cancelRequest() {
    
    }
    
    private void initContext() {
        V view = getView();
        if (view != null) {
            // A fragment's context is its host activity, which is null while the fragment is not
            // attached; any other view is cast to Activity.
            if (view instanceof Fragment) {
                mContext = ((Fragment) view).getActivity();
            } else {
                mContext = (Activity) view;
            }
        } else {
            // This hook has no body here; subclasses may override it.
            cancelRequest();
        }
    }
    
    public Disposable getDisposable() {
        return mDisposable;
    }
    
    public void setDisposable(Disposable mDisposable) {
        this.mDisposable = mDisposable;
    }
    
    protected void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }
    
    /**
     * 描述：获取管理类
     */
    public CompositeDisposable getCompositeDisposable() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }
    
    
    public void unDispose() {
        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable.isDisposed()) {
                mCompositeDisposable.dispose();
            }
            mCompositeDisposable.clear();
        }
    }
    
    @Override
    public void onDestroy() {
        unDispose();
        if (getView() != null) {
            removeView();
        }
        // Nulled so that a later addDispose builds a new container instead of adding to a disposed
        // one; mDisposable is left untouched.
        this.mCompositeDisposable = null;
    }
}
