/*
 * View callbacks that BasePresenter uses to report failures, with token failures kept apart from
 * other errors.
 */
package com.example.mvplibrary.base;

public interface IBaseMvpView extends BaseView {

    void onFailed(String status, String msg);

    void checkTokenFailed(String status, String msg);
}
