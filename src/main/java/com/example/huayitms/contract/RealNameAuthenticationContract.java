/*
 * Handles two steps of identity verification: uploading a photo of one side of an identity card,
 * and fetching the card record already stored for the signed-in user. Each request returns an
 * IdCardBean, which is passed to the view through its own callback. The upload builds a multipart
 * body from a local file path and a side marker. The lookup reads the user id from shared
 * preferences at the moment of the call. Each call shows a loading dialog and hides it on success
 * or failure.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.IdCardBean;
import com.example.huayitms.utils.SPUtils;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 实名认证
 */
public class RealNameAuthenticationContract {
    /**
     * 所有 Interface 必须继承 IBaseMvpView
     */
    public interface ImView extends IBaseMvpView {
        /**
         * 上传照片成功
         *
         * @param idCardBean
         */
        void uploadPhotoSuccess(IdCardBean idCardBean);

        /**
         * 根据用户id查询身份证
         *
         * @param idCardBean
         */
        void getIdCardByUserIdSuccess(IdCardBean idCardBean);
    }

    public static class MyPresenter extends BasePresenter<ImView> {
        //上传身份证照片
        public void uploadIdCardPic(String filePath, String side) {
            getView().showLoadingDialog();
            // The path is wrapped as given, with no check that the file exists.
            File file = new File(filePath);//filePath 图片地址
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The image goes in a form part named file and carries the file's own name; for
            // example, /sdcard/a/front.jpg is sent with the filename front.jpg.
            MultipartBody.Part imageBodyPart = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
            // side travels as a separate plain text part alongside the image.
            MultipartBody.Part sideBodyPart = MultipartBody.Part.createFormData("side", side);// side 是识别的正面还是反面
            NetworkApi.createService(ApiService.class)
                    .uploadIdCardPic(imageBodyPart, sideBodyPart)
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<IdCardBean>() {
                        @Override
                        public void onSuccess(DataResponse<IdCardBean> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The IdCardBean returned for the upload is forwarded as-is,
                                // without a null check.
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

        // 根据用户id查询身份证
        public void getIdCardByUserId() {
            getView().showLoadingDialog();
            // A missing stored id falls back to 0, so the request is still sent, with user_id=0; a
            // stored id of 42 gives user_id=42.
            int id = SPUtils.getInt("id", 0, MyApplication.getContext());
            NetworkApi.createService(ApiService.class)
                    .getIdCardByUserId(new FormBody.Builder()
                            .add("user_id", String.valueOf(id)) // 用户Id
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<IdCardBean>() {
                        @Override
                        public void onSuccess(DataResponse<IdCardBean> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().getIdCardByUserIdSuccess(bean.getData());
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            // The dialog is hidden only if the view is still there, but the error
                            // always reaches errorTransform2View.
                            errorTransform2View(e);
                        }
                    }));
        }

    }
}
