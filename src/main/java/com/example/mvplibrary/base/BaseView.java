/*
 * Loading-dialog and lifecycle-binding contract that BaseActivity implements for every screen.
 */
package com.example.mvplibrary.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface BaseView {

    void showLoadingDialog();

    void hideLoadingDialog();

    /**
     * 方便Fragment到activity的生命周期绑定LifecycleTransformer
     */
    <T> LifecycleTransformer<T> bindToLife();
}
