/*
 * Drives the account screens for registration, password reset, password change and phone
 * verification codes. Each of the four presenter methods posts a form with the phone number and
 * its other given fields, and shows a loading dialog while the request runs. On success each one
 * calls a view callback that carries no data. forgetPassword and updatePassword send the same four
 * fields to different endpoints and report success through the same forgetPasswordSuccess
 * callback. The forDo value is passed through unchanged, so the caller decides its value.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

/**
 * 注册忘记密码
 */
public class RegisterContract {
    /**
     * 所有 Interface 必须继承 IBaseMvpView
     */
    public interface ImView extends IBaseMvpView {
        /**
         * 获取验证码结果
         */
        void getYzmResult();

        /**
         * 注册结果
         */
        void getRegisterResult();

        /**
         * 忘记密码或修改密码成功
         */
        void forgetPasswordSuccess();
    }

    /**
     * Every method here dereferences getView() before sending, so a view must be attached whenever
     * any of them is called.
     */
    public static class MyPresenter extends BasePresenter<ImView> {
        // 注册
        public void register(String phone, String password, String phoneCode) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .register(new FormBody.Builder()
                            .add("phone", phone)//手机号
                            .add("password", password)//密码
                            .add("phoneCode", phoneCode)//手机号收到的验证码
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<Object>() {
                        @Override
                        public void onSuccess(DataResponse<Object> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The response payload, typed Object, is ignored; reaching
                                // onSuccess alone triggers getRegisterResult.
                                getView().getRegisterResult();
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            // The error is forwarded whether or not the view is still attached;
                            // the dialog is hidden first if it is.
                            errorTransform2View(e);
                        }
                    }));
        }

        // 忘记密码
        public void forgetPassword(String phone, String password, String phoneCode, String forDo) {
            getView().showLoadingDialog();
            // Sends the same four fields as updatePassword; only the endpoint differs.
            NetworkApi.createService(ApiService.class)
                    .forgetPassword(new FormBody.Builder()
                            .add("phone", phone)
                            .add("password", password)
                            .add("phoneCode", phoneCode)
                            .add("forDo", forDo)
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            // Checked because the response can arrive after the view has detached.
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The String payload is discarded; the view learns only that the
                                // reset succeeded.
                                getView().forgetPasswordSuccess();
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            errorTransform2View(e);
                        }
                    }));
        }

        // 修改密码
        public void updatePassword(String phone, String password, String phoneCode, String forDo) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .updatePassword(new FormBody.Builder()
                            .add("phone", phone)
                            .add("password", password)
                            .add("phoneCode", phoneCode)
                            .add("forDo", forDo)
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // Reuses forgetPasswordSuccess, so the callback alone does not
                                // tell the view whether a reset or a change finished.
                                getView().forgetPasswordSuccess();
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            errorTransform2View(e);
                        }
                    }));
        }

        //获取手机验证码
        public void getPhoneCode(String phone, String forDo) {
            // As in the other methods, the dialog is shown before the request so it stays visible
            // for the whole request and is hidden in either callback.
            getView().showLoadingDialog();
            // Only phone and forDo are sent; success means the server accepted the request, and no
            // code value comes back to the view.
            NetworkApi.createService(ApiService.class)
                    .getPhoneCode(new FormBody.Builder()
                            .add("phone", phone)
                            .add("forDo", forDo)
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // getYzmResult takes no argument, so any String the server returns
                                // is dropped here.
                                getView().getYzmResult();
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            errorTransform2View(e);
                        }
                    }));
        }
    }
}
