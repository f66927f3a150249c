/*
 * Updates an entry by id with new content and a list of file strings, and uploads single images
 * for it. uploadPhoto sends one local image as a multipart part to the uploadPic endpoint.
 * updateFeel passes its three arguments to ApiService.updateFeel. Both failure paths tell the view
 * directly through updateFeelFailure or uploadPhotoFailure, but only while a view is attached.
 * errorTransform2View then runs in every case.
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

public class FeelDetailContract {

    public static class MyPresenter extends BasePresenter<FeelDetailContract.ImView> {
        // 更新感想
        public void updateFeel(String content, String id, List<String> files) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .updateFeel(content, id, files)
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().updateFeelSuccess();
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The view hears of the failure twice, here and through
                                // errorTransform2View. Only this call is skipped when no view is
                                // attached.
                                getView().updateFeelFailure();
                            }
                            errorTransform2View(e);
                        }
                    }));
        }

        //上传图片
        public void uploadPhoto(String imagePath) {
            getView().showLoadingDialog();
            File file = new File(imagePath);
            // Uses the same multipart layout as the family avatar upload: field name "file" plus
            // the local file name. It posts through uploadPic instead, and the file is read only
            // when the body is written.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            NetworkApi.createService(ApiService.class)
                    .uploadPic(body)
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

    }

    /**
     * View层
     **/
    public interface ImView extends IBaseMvpView {

        /**
         * 更新感想失败
         */
        public void updateFeelFailure();
        /**
         * 更新感想成功
         */
        public void updateFeelSuccess();

        /**
         * 上传图片失败
         */
        public void uploadPhotoFailure();
        /**
         * 上传图片成功
         */
        public void uploadPhotoSuccess(String info);



    }
}
