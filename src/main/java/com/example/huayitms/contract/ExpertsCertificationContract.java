/*
 * Handles the expert certificate flow: uploading a photo, saving the front and back certificate
 * images, and fetching the stored certificate records. uploadPhoto sends one file as a multipart
 * part and passes the server's String result to the view. saveCertificate posts two image strings
 * as form fields, and getCertificateImg reads the user id from SPUtils and requests the first page
 * of up to 5 records. Every method shows the loading dialog first and hides it on success and
 * failure. Errors go to errorTransform2View, and success results go to the matching ImView
 * callback.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.CertificateBean;
import com.example.huayitms.utils.SPUtils;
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

public class ExpertsCertificationContract{
    public interface ImView extends IBaseMvpView {
        /**
         * Receives the String data the upload returns; its content is defined by the server
         * response.
         */
        void uploadPhotoSuccess(String data);
        void saveCertificateSuccess();

        void getCertificateSuccess(List<CertificateBean.RecordsDTO> records);
    }


    public static class MyPresenter extends BasePresenter<ImView> {

        /**
         * The multipart part is named "file" and carries the file's own name, so a path ending in
         * a.jpg is sent as part "file" with filename "a.jpg". The media type is set to
         * multipart/form-data for the file body, and OkHttp reads the file only when the request
         * body is written.
         */
        public void uploadPhoto(String compressPath) {
            getView().showLoadingDialog();
            // 创建文件对象
            File file = new File(compressPath);
            // 创建请求体，添加文件
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // 添加 Part 到请求
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            NetworkApi.createService(ApiService.class).uploadPhoto(
                            filePart
                    )
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The data is passed on unchecked and may be whatever the server
                                // put in the response.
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
         * The argument order is back then front: image2 goes to imgBack and image1 to imgFront, so
         * callers must pass the back image first.
         */
        public void saveCertificate(String image2,String image1) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).saveCertificate(
                            new FormBody.Builder()
                                    .add("imgBack", image2)
                                    .add("imgFront", image1)
                                    .build()
                    )
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // Nothing from the response is used, and success only triggers
                                // saveCertificateSuccess.
                                getView().saveCertificateSuccess();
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

        public void getCertificateImg() {
            getView().showLoadingDialog();
            // If no id is stored under "id", the default 0 applies and the request is sent with
            // userId "0".
            int userId = SPUtils.getInt("id", 0, MyApplication.getContext());
            // pageNum is fixed at 1 and pageSize at 5, so this only ever asks for the first five
            // records.
            NetworkApi.createService(ApiService.class).getCertificateImg(
                            new FormBody.Builder()
                                    .add("userId", userId + "")
                                    .add("pageNum", 1 + "")
                                    .add("pageSize", 5 + "")
                                    .build()
                    )
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<CertificateBean>() {
                        @Override
                        public void onSuccess(DataResponse<CertificateBean> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // Only the records list is taken from the CertificateBean;
                                // getData() is dereferenced without a null check.
                                getView().getCertificateSuccess(bean.getData().getRecords());
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();

                            }
                            // The error is forwarded even when the view has detached, after the
                            // dialog is hidden when a view exists.
                            errorTransform2View(e);
                        }
                    }));
        }
    }
}
