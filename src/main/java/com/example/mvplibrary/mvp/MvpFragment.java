/*
 * Ties a presenter to the fragment lifecycle. initBeforeView creates it through createPresent and
 * attaches the fragment, and onDestroy detaches it after the parent's own teardown. Both failure
 * callbacks only show msg.
 */
package com.example.mvplibrary.mvp;

import androidx.viewbinding.ViewBinding;

import com.example.mvplibrary.base.BaseFragment;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.IBaseMvpView;

public abstract class MvpFragment<P extends BasePresenter, T extends ViewBinding> extends BaseFragment<T> implements IBaseMvpView {


    protected P mPresenter;


    @Override
    public void initBeforeView() {
        // createPresent must return non-null, because attachView runs on it immediately.
        mPresenter = createPresent();
        mPresenter.attachView(this);
    }


    protected abstract P createPresent();


    @Override
    public void checkTokenFailed(String code, String msg) {
        showMsg(msg);
    }


    @Override
    public void onFailed(String status, String msg) {
        showMsg(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
