/*
 * Pairs a view interface with a presenter that sends a distribution record to the server, either
 * as a new entry or as an update, and that uploads a photo. Each presenter method shows the
 * loading dialog and builds the request through NetworkApi and ApiService. It composes the request
 * with the view's bindToLife and then applySchedulers, handing results to a BaseObserver that
 * hides the dialog on either outcome. Nothing here links the upload to the save: the view passes
 * the image string into saveDistribution or updateDistribution itself.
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

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("all")
public class AddDistributionContract {

    /**
     * The presenter calls these only on success. On failure it calls no method of this interface:
     * it hides the dialog and calls errorTransform2View.
     */
    public interface ImView extends IBaseMvpView {

        void uploadPhotoSuccess(String data);

        void saveDistributionSuccess();
    }


    public static class MyPresenter extends BasePresenter<AddDistributionContract.ImView> {


        /**
         * Posts a form with fields userId, imgUrl, name, mobilephone, unitName, deptName and
         * remark. userId is turned to text, so 42 is sent as "42". Unlike updateDistribution, each
         * string is added exactly as given.
         */
        public void saveDistribution(int userId, String imgUrl, String name, String mobilephone, String unitName, String deptName, String remark) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .saveDistribution(
                            new FormBody.Builder()
                                    .add("userId", String.valueOf(userId))
                                    .add("imgUrl", imgUrl)
                                    .add("name", name)
                                    .add("mobilephone", mobilephone)
                                    .add("unitName", unitName)
                                    .add("deptName", deptName)
                                    .add("remark", remark)
                                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            // getView() is checked because the response can arrive after the view
                            // has detached. The dialog is hidden before the success callback runs.
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().saveDistributionSuccess();
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            // errorTransform2View sits outside the null check, so it runs even
                            // when the view is gone.
                            errorTransform2View(e);
                        }
                    }));


        }


        /**
         * Sends the same form as saveDistribution plus the record id, to updateDistribution. Every
         * string except id that is null is sent as an empty string, so each field is always
         * present; for example, a null remark becomes remark= in the body.
         */
        public void updateDistribution(int userId, String id,String imgUrl, String name, String mobilephone, String unitName, String deptName, String remark) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .updateDistribution(
                            new FormBody.Builder()
                                    .add("userId", String.valueOf(userId))
                                    .add("id", id)
                                    .add("imgUrl", imgUrl==null?"":imgUrl)
                                    .add("name", name==null?"":name)
                                    .add("mobilephone", mobilephone==null?"":mobilephone)
                                    .add("unitName", unitName==null?"":unitName)
                                    .add("deptName", deptName==null?"":deptName)
                                    .add("remark", remark==null?"":remark)
                                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // Success uses the same saveDistributionSuccess callback as a new
                                // save, so the callback alone does not tell the view which request
                                // finished.
                                getView().saveDistributionSuccess();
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
         * Treats image as a local file path and wraps the file in a multipart part named "file",
         * using the file's own name and the type multipart/form-data. The data string returned by
         * the server goes to uploadPhotoSuccess. The file is not opened here: OkHttp reads it only
         * when it writes the request body.
         */
        public void uploadPhoto(String image) {
            getView().showLoadingDialog();
            File file = new File(image);
            RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileRQ);
            NetworkApi.createService(ApiService.class)
                    .uploadPhoto(body)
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
                            }
                            errorTransform2View(e);
                        }
                    }));


        }

    }
}
