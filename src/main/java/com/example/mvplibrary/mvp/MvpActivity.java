/*
 * Ties a presenter to the activity lifecycle. initBeforeView runs the parent step, then creates
 * the presenter and attaches this activity; onDestroy detaches it after the parent's teardown.
 * Both failure callbacks only show msg.
 */
package com.example.mvplibrary.mvp;

import androidx.viewbinding.ViewBinding;

import com.example.mvplibrary.base.BaseHeadActivity;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.IBaseMvpView;

public abstract class MvpActivity<P extends BasePresenter, T extends ViewBinding> extends BaseHeadActivity<T> implements IBaseMvpView {

    protected P mPresenter;

    @Override
    public void initBeforeView() {
        super.initBeforeView();
        // createPresenter must return non-null, because attachView is called on the result
        // straight away.
        mPresenter = createPresenter();
        mPresenter.attachView(this);
    }


    protected abstract P createPresenter();

    @Override
    public void checkTokenFailed(String code, String msg) {
        showMsg(msg);
    }

    @Override
    public void onFailed(String status, String msg) {
        showMsg(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
