/*
 * Backs a personal profile screen. Its presenter uploads a photo, saves profile fields, reads the
 * user, ID-card status, certificate status and doctor data, fetches an encrypted string, and runs
 * bindingWx, loginOut and loginOff. Every method follows one shape: show a loading dialog, create
 * the ApiService, build the request, and wrap a BaseObserver with NetworkApi.applySchedulers. On
 * success the observer hides the dialog and passes the reply data to one view callback. On failure
 * it hides the dialog if a view is attached and routes the error to errorTransform2View. The
 * methods are independent of each other; none calls or waits on another.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.CertificateStatueBean;
import com.example.huayitms.bean.DoctorDataBean;
import com.example.huayitms.bean.IdCardStatueBean;
import com.example.huayitms.bean.UserBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import java.io.File;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalDetailsContract {
    /**
     * Each callback pairs with one presenter method and runs only while a view is attached, after
     * the loading dialog has been hidden.
     */
    public interface ImView extends IBaseMvpView {
        void uploadPhotoSuccess(String url);

        void submitInformationSuccess();

        void queryUser(UserBean userBean);

        void loginOutSuccess();

        void queryIdCardStatusSuccess(IdCardStatueBean bean);

        void queryCertificateStatusSuccess(List<CertificateStatueBean> beans);

        void queryDoctorData(DoctorDataBean dataBean);

        /**
         * Receives the reply of encryptString, and only when that reply's data is non-null.
         */
        void queryencryptString(String encryptString);

        void bindingWxSuccess(String wx);

        void loginOffSuccess();
    }

    /**
     * 网络请求
     */
    public static class MyPresenter extends BasePresenter<ImView> {

        /**
         * Wraps the file at imagePath as a single multipart part named "file", carrying the file's
         * own name. The File is only referenced here; its bytes are read when OkHttp writes the
         * body, so the file has to stay in place until the upload is sent.
         */
        public void uploadPhoto(String imagePath) {
            getView().showLoadingDialog();
            File file = new File(imagePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            //请求接口
            NetworkApi.createService(ApiService.class).uploadPhoto(part).
                    compose(getView().bindToLife()).
                    compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The server's data string is handed on unchanged as the url
                                // argument.
                                getView().uploadPhotoSuccess(bean.getData());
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
         * The int arguments become text by concatenation with "", so id 42 and sex 1 go out as
         * "42" and "1". The image path is sent under the key "avator" and the name under
         * "nickName", so these keys must be kept exactly as written.
         */
        public void submitInformation(int id, String imgPath, String name, int sex, String phone, String wechat) {
            getView().showLoadingDialog();
            //请求接口
            NetworkApi.createService(ApiService.class).submitInformation(new FormBody.Builder()
                    .add("userId", id + "")
                    .add("avator", imgPath)
                    .add("nickName", name)
                    .add("sex", sex + "")
                    .add("phone", phone)
                    .add("wechat", wechat)
                    .build()).compose(getView().bindToLife()).
                    compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The String payload of the reply is not read; only the fact of
                                // success reaches the view.
                                getView().submitInformationSuccess();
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
         * Fetches the current user with no parameters.
         */
        public void lookInformation() {
            getView().showLoadingDialog();
            //请求接口
            NetworkApi.createService(ApiService.class).lookInformation().
                    compose(getView().bindToLife()).
                    compose(NetworkApi.applySchedulers(new BaseObserver<UserBean>() {
                        @Override
                        public void onSuccess(DataResponse<UserBean> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // queryUser is skipped when the reply has no data, but the dialog
                                // is still hidden. With a null user the screen therefore stays as
                                // it was instead of receiving an empty user.
                                if (bean.getData()!=null)
                                getView().queryUser(bean.getData());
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
         * The user id goes under the snake_case key "user_id", while the other form requests in
         * this document use "userId".
         */
        public void loginOut(String userId) {
            getView().showLoadingDialog();
            //请求接口
            NetworkApi.createService(ApiService.class).loginOut(new FormBody.Builder()
                    .add("user_id", userId)
                    .build()).compose(getView().bindToLife()).
                    compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().loginOutSuccess();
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
         * Takes no parameters; the status object in the reply goes to queryIdCardStatusSuccess as
         * received.
         */
        public void queryIdCardStatus() {
            getView().showLoadingDialog();
            //请求接口
            NetworkApi.createService(ApiService.class).queryIdCardStatus().
                    compose(getView().bindToLife()).
                    compose(NetworkApi.applySchedulers(new BaseObserver<IdCardStatueBean>() {
                        @Override
                        public void onSuccess(DataResponse<IdCardStatueBean> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().queryIdCardStatusSuccess(bean.getData());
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
         * The certificate list is handed to the view as received, with no null or empty check
         * here, so the view must handle both cases.
         */
        public void queryCertificateStatus() {
            getView().showLoadingDialog();
            //请求接口
            NetworkApi.createService(ApiService.class).queryCertificateStatus().
                    compose(getView().bindToLife()).
                    compose(NetworkApi.applySchedulers(new BaseObserver<List<CertificateStatueBean>>() {
                        @Override
                        public void onSuccess(DataResponse<List<CertificateStatueBean>> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().queryCertificateStatusSuccess(bean.getData());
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
         * Fetches doctor data with no parameters through the API's getDoctorData and passes the
         * reply data to queryDoctorData unchecked.
         */
        public void queryDoctorData() {
            getView().showLoadingDialog();
            //请求接口
            NetworkApi.createService(ApiService.class).getDoctorData().
                    compose(getView().bindToLife()).
                    compose(NetworkApi.applySchedulers(new BaseObserver<DoctorDataBean>() {
                        @Override
                        public void onSuccess(DataResponse<DoctorDataBean> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().queryDoctorData(bean.getData());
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
         * Requests a string with no parameters. As in lookInformation, the view callback fires
         * only for non-null data, while the dialog is hidden either way.
         */
        public void encryptString() {
            getView().showLoadingDialog();
            //请求接口
            NetworkApi.createService(ApiService.class).encryptString().
                    compose(getView().bindToLife()).
                    compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                if (bean.getData()!=null)
                                getView().queryencryptString(bean.getData());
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
         * Posts openId under the key "code" and encryptString under the key "type" to wxLogin.
         * This chain applies only the scheduler transformer, with no bindToLife step. A late reply
         * is kept away from a detached view only by the getView null checks in the callbacks. On
         * success, the reply's data string is passed to bindingWxSuccess.
         */
        public void bindingWx(String openId, String encryptString) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).wxLogin(new FormBody.Builder()
                    .add("code", openId)
                    .add("type", encryptString)
                    .build()).compose(NetworkApi.applySchedulers
                    (new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().bindingWxSuccess(bean.getData());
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
         * Same shape as bindingWx: no parameters and no bindToLife step. Success reports only that
         * the call finished; the String payload is not read.
         */
        public void loginOff() {
            getView().showLoadingDialog();
            //请求接口
            NetworkApi.createService(ApiService.class).loginOff().
                    compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().loginOffSuccess();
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
