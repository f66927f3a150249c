/*
 * Base activity that sets up every screen in the same order. onCreate adds the activity to the
 * app's activity manager, sets a shared base layout as content and asks the subclass for its view
 * binding. It then optionally registers with EventBus and calls initBeforeView, initView,
 * initEvent and initData in turn. onDestroy removes the activity from the manager, unregisters
 * EventBus and dismisses the loading dialog. The class also offers toasts, a lazily built loading
 * dialog, back helpers debounced against fast clicks, and an Rx transformer that ends streams on
 * destroy.
 */
package com.example.mvplibrary.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.R;
import com.example.mvplibrary.base.util.LogUtil;
import com.example.mvplibrary.databinding.ActivityBaseBinding;
import com.example.mvplibrary.util.ToastUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类
 */
public abstract class BaseActivity<T extends ViewBinding> extends RxAppCompatActivity implements IUiCallback, BaseView, IEventBus {

    protected Activity context;
    private float density;
    private static final int FAST_CLICK_DELAY_TIME = 500;  // 快速点击的时间间隔
    /**
     * Static, so it is shared by all activities. A tap in one screen can therefore debounce a back
     * press in another within 500 ms.
     */
    private static long lastClickTime;
    public Dialog mDialog;
    public ActivityBaseBinding baseBinding;
    public T viewBinding;

    protected abstract T getViewBinding();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        //添加到堆栈
        BaseApplication.getActivityManager().addActivity(this);
        LogUtil.d("activity==", this.getClass().getSimpleName());
        baseBinding = ActivityBaseBinding.inflate(getLayoutInflater());
        setContentView(baseBinding.getRoot());
        // Called after the base layout is set as content, so subclasses can rely on baseBinding
        // already existing.
        viewBinding = getViewBinding();

        // isExistEventBus returns false unless a subclass overrides it. Only then is the activity
        // registered here and unregistered in onDestroy.
        if (isExistEventBus()) {
            EventBus.getDefault().register(this);
        }
        // initBeforeView runs first so that BaseHeadActivity can set up the header before the
        // subclass's initView touches it.
        initBeforeView();
        initView();
        initEvent();
        initData();
    }

    /**
     * 显示提示语
     */
    protected void showMsg(CharSequence msgStr) {
        ToastUtil.showShortToast(context, msgStr);
    }


    protected void showMsg(int msgId) {
        Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is built once and reused until hideLoadingDialog clears it.
        // setCancelable(true) lets the back key dismiss it.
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
        // The field is cleared even when it is already null, so the next showLoadingDialog builds
        // a new dialog.
        mDialog = null;
    }


    protected void Back() {
        if (!isFastClick()) {
            context.finish();
        }
    }

    protected void Back(Toolbar toolbar) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastClick()) {
                    context.finish();
                }
            }
        });
    }

    protected static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // For example, taps at 1000 and 1300 ms differ by 300, which is under 500, so the second
        // tap counts as fast and is ignored. Taps at 1000 and 1600 ms are not fast. lastClickTime
        // updates on every call, including rejected ones, so taps every 400 ms keep being
        // rejected.
        boolean isFastClick = currentTime - lastClickTime < FAST_CLICK_DELAY_TIME;
        lastClickTime = currentTime;
        return isFastClick;
    }

    @Override
    protected void onDestroy() {
        //从堆栈移除
        BaseApplication.getActivityManager().removeActivity(this);
        // The isRegistered guard means only an activity that was actually registered gets
        // unregistered.
        if (isExistEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideLoadingDialog();
        super.onDestroy();
    }

    @Override
    public boolean isExistEventBus() {
        return false;
    }

    @Override
    public LifecycleTransformer bindToLife() {
        // Streams composed with this transformer are disposed when the activity reaches DESTROY.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

}
