/*
 * Base presenter that holds its view both as a strong field and as a weak reference. attachView
 * sets both and the bound flag, and detachView clears them. errorTransform2View passes an error to
 * the view: token errors go to checkTokenFailed with their status, business errors to onFailed
 * with their status, and any other error to onFailed with a null status. Nothing is sent once the
 * presenter is detached.
 */
package com.example.mvplibrary.base;

import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.errorhandler.BusinessError;
import com.example.mvplibrary.network.errorhandler.TokenError;

import java.lang.ref.WeakReference;

/**
 * Presenter基类
 */
public class BasePresenter<V extends IBaseMvpView> {

    public V mView;
    protected WeakReference<V> mWeakReference;
    protected boolean isBindMV = false;

    public void attachView(V view) {
        mView = view;
        mWeakReference = new WeakReference<V>(view);
        isBindMV = true;
    }

    public void detachView() {
        mView = null;
        if (mWeakReference != null) {
            //解除绑定
            mWeakReference.clear();
            mWeakReference = null;
        }
        isBindMV = false;
    }

    /**
     * Reads through the weak reference, so it returns null before attachView or after detachView.
     */
    public V getView() {
        if (mWeakReference != null) {
            return this.mWeakReference.get();
        } else {
            return null;
        }
    }

    /**
     * Checks the strong field, not the weak reference.
     */
    public boolean isViewAttached() {
        return mView != null;
    }

    protected void errorTransform2View(BaseError error) {
        if (isBindMV) {
            if (error instanceof TokenError) {
                getView().checkTokenFailed(((TokenError) error).mStatus, error.getMessage());
            } else if (error instanceof BusinessError) {
                getView().onFailed(((BusinessError) error).mStatus, error.getMessage());
            } else {
                getView().onFailed(null, error.getMessage());
            }
        }
    }
}
