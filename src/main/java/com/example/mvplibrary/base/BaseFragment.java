/*
 * Base for view-bound fragments: onCreateView inflates the binding the subclass supplies, and
 * onViewCreated then runs initBeforeView, initView, initEvent and initData in that order. lazyLoad
 * runs once, the first time the fragment is both resumed and not hidden. The class also registers
 * with EventBus when a subclass opts in, and owns a loading dialog that is built on demand and
 * dropped on hide or destroy.
 */
package com.example.mvplibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.mvplibrary.R;
import com.example.mvplibrary.util.ToastUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类：第一次显示时调用 lazyLoad
 */
public abstract class BaseFragment<T extends ViewBinding> extends RxFragment implements IUiCallback, BaseView, IEventBus {

    /**
     * Set in onAttach, so showMsg and the loading dialog work only once the fragment is attached.
     */
    protected Context context;
    public T viewBinding;
    private Dialog mDialog;
    /**
     * Cleared on the first lazyLoad call, so lazyLoad runs at most once per instance, even if the
     * view is recreated.
     */
    private boolean isFirstLoad = true;

    protected abstract T getViewBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * 第一次对用户可见时调用
     */
    public abstract void lazyLoad();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers only when a subclass overrides isExistEventBus to return true; the
        // isRegistered check avoids a second registration, which EventBus rejects.
        if (isExistEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = getViewBinding(inflater, container);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBeforeView();
        initView();
        initEvent();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment that is resumed while already shown.
        if (isFirstLoad && !isHidden()) {
            isFirstLoad = false;
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers a fragment shown after it was resumed while hidden. Example: a tab added hidden
        // skips the call in onResume; when it is shown, onHiddenChanged(false) sees isResumed and
        // loads.
        if (!hidden && isFirstLoad && isResumed()) {
            isFirstLoad = false;
            lazyLoad();
        }
    }

    protected void showMsg(CharSequence msg) {
        ToastUtil.showShortToast(context, msg);
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is built once and reused until hideLoadingDialog dismisses it and sets it to
        // null, so the next show builds a new one.
        if (mDialog == null) {
            mDialog = new Dialog(context, R.style.loading_dialog);
            mDialog.setContentView(R.layout.dialog_loading);
            mDialog.setCancelable(true);
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    @Override
    public boolean isExistEventBus() {
        // The default of false means a subclass must override this to receive events.
        return false;
    }

    @Override
    public <E> LifecycleTransformer<E> bindToLife() {
        // Streams composed with this are disposed at the fragment's DESTROY event.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    @Override
    public void onDestroy() {
        // Unregisters whenever the fragment is registered, whatever isExistEventBus returns now.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissing here stops a visible dialog from outliving the fragment.
        hideLoadingDialog();
        super.onDestroy();
    }
}
