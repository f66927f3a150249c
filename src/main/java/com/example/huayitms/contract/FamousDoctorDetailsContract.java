/*
 * Backs an expert's detail screen. It checks and sets the follow state for the name the view
 * supplies, reads the user's ID-card verification status and profile, and queries a queue flag.
 * Each method builds one request from NetworkApi.createService, binds it to the view's lifecycle
 * and subscribes a BaseObserver that reports to ImView. The two follow calls show no loading
 * dialog. The other three show it first and hide it in both callbacks. Every failure ends in
 * errorTransform2View, called whether or not the view is still attached.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.IdCardStatueBean;
import com.example.huayitms.bean.QueueBooleBean;
import com.example.huayitms.bean.UserBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

public class FamousDoctorDetailsContract {

    public static class MyPresenter extends BasePresenter<FamousDoctorDetailsContract.ImView> {

        //查询是否关注专家
        public void getCheckAttention() {
            NetworkApi.createService(ApiService.class)
                    .getCheckAttention(new FormBody.Builder().add("userName", getView().getUserName()).build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<Boolean>() {
                        @Override
                        public void onSuccess(DataResponse<Boolean> bean) {
                            if (getView() != null) {
                                // Boolean.TRUE.equals turns the nullable payload into a plain
                                // flag: TRUE gives true, while FALSE and a null data field both
                                // give false. A missing value therefore reads as not followed.
                                getView().getCheckAttention(Boolean.TRUE.equals(bean.getData()));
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

        //关注专家
        public void attentionDoctor() {
            NetworkApi.createService(ApiService.class)
                    .attentionDoctor(new FormBody.Builder().add("userName", getView().getUserName()).build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                // The returned string is ignored. Success alone is reported, and
                                // no payload reaches the view.
                                getView().attentionDoctorSuccess();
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

        //查询身份证认证状态
        public void queryIdCardStatus() {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .queryIdCardStatus()
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<IdCardStatueBean>() {
                        @Override
                        public void onSuccess(DataResponse<IdCardStatueBean> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The IdCardStatueBean is passed on even when null.
                                // lookInformation and queueBoole check for data first; this method
                                // does not.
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

        // 用户查看个人资料
        public void lookInformation() {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .lookInformation()
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<UserBean>() {
                        @Override
                        public void onSuccess(DataResponse<UserBean> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // A success with no data still hides the dialog but skips
                                // queryUser, so in that case the view gets no result callback at
                                // all.
                                if (bean.getData() != null) {
                                    getView().queryUser(bean.getData());
                                }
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
         * Fetches a QueueBooleBean with no request parameters. Like lookInformation, it shows the
         * dialog first and calls back only when the response has data.
         */
        public void queueBoole() {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .queueBoole()
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<QueueBooleBean>() {
                        @Override
                        public void onSuccess(DataResponse<QueueBooleBean> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                if (bean.getData() != null) {
                                    getView().queueBooleSuccess(bean.getData());
                                }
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
         * 查询是否关注专家
         */
        public void getCheckAttention(Boolean content);

        /**
         * Read each time a follow request is built and sent as its userName form field.
         */
        public String getUserName();

        /**
         * 关注专家成功
         */
        public void attentionDoctorSuccess();


        /**
         * 查询身份证认证状态成功
         */
        public void queryIdCardStatusSuccess(IdCardStatueBean bean);

        /**
         * 用户查看个人资料
         */
        public void queryUser(UserBean bean);

        /**
         * Called only when the queue response carries non-null data.
         */
        public void queueBooleSuccess(QueueBooleBean bean);

    }
}
