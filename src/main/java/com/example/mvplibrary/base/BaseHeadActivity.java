/*
 * Adds an optional header bar to BaseActivity. BaseActivity calls initBeforeView before initView.
 * There the header in the base layout is shown and wired to this activity's click callbacks when
 * isExistHead returns true, and hidden otherwise. The left button finishes the activity. Middle
 * and right clicks do nothing unless a subclass overrides them.
 */
package com.example.mvplibrary.base;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 有头部的Activity基类
 */
public abstract class BaseHeadActivity<T extends ViewBinding> extends BaseActivity<T> implements IHeadLayout.OnHeadClickListener {

    private IHeadLayout mHeadLayout = null;

    /**
     * A subclass that overrides this must call super, or the header is never shown, hidden or
     * wired.
     */
    @Override
    public void initBeforeView() {
        initHeadLayout();
    }

    private void initHeadLayout() {
        if (isExistHead()) {
            mHeadLayout = baseBinding.headLayout.headLayout;
            if (mHeadLayout != null) {
                mHeadLayout.setOnHeadClickListener(this);
            }
            baseBinding.headLayout.headLayout.setVisibility(View.VISIBLE);
        } else {
            baseBinding.headLayout.headLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        if (mHeadLayout != null) {
            mHeadLayout = null;
        }
        super.onDestroy();
    }

    protected abstract boolean isExistHead();

    @Override
    public void onLeftClick(View v) {
        // This guard skips finish when the activity is already finishing or destroyed, for example
        // after a repeated tap.
        if (!isFinishing() && !isDestroyed()) {
            finish();
        }
    }

    @Override
    public void onMiddleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * Requires isExistHead to return true, because mHeadLayout stays null otherwise.
     */
    public IHeadLayout setHeadTitle(String title) {
        getHeadLayout().setMiddleText(title);
        return mHeadLayout;
    }

    public IHeadLayout setHeadTitle(CharSequence title) {
        getHeadLayout().setMiddleText(title);
        return mHeadLayout;
    }

    public IHeadLayout getHeadLayout() {
        return mHeadLayout;
    }
}
