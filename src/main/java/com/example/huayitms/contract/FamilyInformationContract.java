/*
 * Lets the user edit one family member: upload a picked image as a multipart file, add a member
 * with form fields, or delete a member by id. Each presenter method first shows the view's loading
 * dialog. It then builds one request on the service from NetworkApi.createService and binds it to
 * the view's lifecycle with bindToLife. A BaseObserver hides the dialog and reports back through
 * ImView. The view must be attached when a method is called, because getView() is used before any
 * null check. Failures go to errorTransform2View whether or not a view remains.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.FamilyMemberBean;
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

public class FamilyInformationContract {

    public static class MyPresenter extends BasePresenter<FamilyInformationContract.ImView> {

        //上传头像
        public void uploadPhoto(String imagePath) {
            getView().showLoadingDialog();
            File file = new File(imagePath);
            // OkHttp opens the file only when it writes the body, so a missing or unreadable path
            // fails during the request, not at this line.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The part is sent under the form field name "file" with the bare local file name,
            // e.g. a path /sdcard/a/p.jpg is uploaded with filename p.jpg.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            NetworkApi.createService(ApiService.class)
                    .uploadPhoto(body)
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            // The response can arrive after the view has been detached, so each
                            // callback checks getView() before it touches the view.
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // bean.getData() is passed on without a null check, so the view
                                // must accept a null string here.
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

        //家庭成员新增
        public void addFamilyMember(String userId, String nickname, String avator, String phone) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .addFamilyMember(new FormBody.Builder().add("userId", userId).add("nickname", nickname)
                            .add("avator", avator).add("phone", phone).build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<FamilyMemberBean>() {
                        @Override
                        public void onSuccess(DataResponse<FamilyMemberBean> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().addFamilyMemberSuccess(bean.getData());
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

        //家庭成员删除
        public void deleteFamilyMember(String id) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .deleteFamilyMember(new FormBody.Builder().add("id", id).build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().deleteFamilyMember();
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

    /**
     * View层
     **/
    public interface ImView extends IBaseMvpView {
        /**
         * 新增成功
         */
        public void addFamilyMemberSuccess(FamilyMemberBean info);

        /**
         * 删除成功
         */
        public void deleteFamilyMember();

        /**
         * 上传成功
         */
        public void uploadPhotoSuccess(String info);

    }
}
