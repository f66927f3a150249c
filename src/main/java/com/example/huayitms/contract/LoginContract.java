/*
 * Drives sign-in by password or by phone code, and the request for that code, each posted as a
 * form through ApiService. Both login methods send the given ipaddr, longitude and latitude with
 * the credentials and pass the returned UserDataBean to loginSuccess. getPhoneCode only signals
 * getYzmResult. Every call shows the loading dialog first, hides it when the response arrives
 * while a view is attached, and forwards failures to errorTransform2View.
 */
package com.example.huayitms.contract;

import android.util.Log;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.UserDataBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

@SuppressWarnings("all")
public class LoginContract {
    public interface ImView extends IBaseMvpView {
        /**
         * Carries no data and only signals that the code request succeeded.
         */
        void getYzmResult();

        /**
         * Receives the response data without a null check.
         */
        void loginSuccess(UserDataBean bean);
    }

    public static class MyPresenter extends BasePresenter<LoginContract.ImView> {

        /**
         * Coordinates arrive as strings that the caller has already formatted, so a longitude of
         * "116.4" is posted exactly as given.
         */
        public void login(String phone, String password, String ipaddr, String longitude, String latitude) {
            // Must be called while a view is attached, since getView() is dereferenced without a
            // check.
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).login(new FormBody.Builder()
                    .add("phone", phone)
                    .add("password", password)
                    .add("ipaddr", ipaddr)
                    .add("longitude", longitude)
                    .add("latitude", latitude)
                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<UserDataBean>() {
                        @Override
                        public void onSuccess(DataResponse<UserDataBean> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().loginSuccess(bean.getData());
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

        /**
         * Uses the same fields and callback as login, with phoneCode in place of password.
         */
        public void loginWithPhoneCode(String phone, String phoneCode, String ipaddr, String longitude, String latitude) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).loginWithPhoneCode(new FormBody.Builder()
                    .add("phone", phone)
                    .add("phoneCode", phoneCode)
                    .add("ipaddr", ipaddr)
                    .add("longitude", longitude)
                    .add("latitude", latitude)
                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<UserDataBean>() {
                        @Override
                        public void onSuccess(DataResponse<UserDataBean> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // Logs the nickname at debug level before the user is handed to
                                // loginSuccess.
                                Log.d("log", "onSuccess: " + bean.getData().getNickName());
                                getView().loginSuccess(bean.getData());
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


        /**
         * forDo is posted unchanged alongside the phone number.
         */
        public void getPhoneCode(String phone, String forDo) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).getPhoneCode(new FormBody.Builder()
                    .add("phone", phone)
                    .add("forDo", forDo)
                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The String body of the response is ignored, and only success is
                                // signalled.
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
