/*
 * Pairs a view with a presenter that uploads a consultation image and submits a consultation built
 * from the patient's condition and a list of image strings. Each call goes through ApiService and
 * is bound to the view's lifetime. Results reach the view through separate success and failure
 * callbacks, and failures are then passed on to errorTransform2View.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ConsultPersonalDetailsContract {

    public interface ImView extends IBaseMvpView {

        void submitConsultPersonalDetailsSuccess(String data);

        void uploadPhotoSuccess(String data);

        void submitConsultPersonalDetailsFailure();

        void uploadPhotoFailure();

    }


    public static class MyPresenter extends BasePresenter<ImView> {

        /**
         * Sends the file at filePath as a multipart part named "file" to UploadConsult and gives
         * the returned data string to uploadPhotoSuccess. On failure the dialog is hidden first,
         * then the view gets uploadPhotoFailure.
         */
        public void uploadPhoto(String filePath) {
            getView().showLoadingDialog();
            File file = new File(filePath);
            RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileRQ);
            NetworkApi.createService(ApiService.class)
                    .UploadConsult(body)
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().uploadPhotoSuccess(bean.getData());
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().uploadPhotoFailure();
                            }
                            errorTransform2View(e);
                        }

                    }));



        }


        /**
         * Passes the six arguments straight to submitConsultPersonalDetails with no form building;
         * image is a list of strings the view must gather itself. Unlike uploadPhoto, this method
         * does not call showLoadingDialog, though both outcomes call hideLoadingDialog. A caller
         * that wants a dialog during the request opens it before calling.
         */
        public void submitConsultPersonalDetails(int businessType, int devId, String doctorId, int patientId, String patientCondition, List<String> image) {
            NetworkApi.createService(ApiService.class)
                    .submitConsultPersonalDetails(businessType, devId, doctorId, patientId, patientCondition, image)
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().submitConsultPersonalDetailsSuccess(bean.getData());
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().submitConsultPersonalDetailsFailure();
                            }
                            errorTransform2View(e);
                        }

                    }));
        }

    }
}
