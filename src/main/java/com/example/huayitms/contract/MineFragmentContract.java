/*
 * Runs three independent requests for the "mine" screen and hands each result to a matching ImView
 * callback. Every request is built from ApiService through NetworkApi, tied to the view's lifetime
 * with bindToLife(), and threaded with applySchedulers(). Failures go through errorTransform2View.
 * Only getUpdateVersion shows and hides a loading dialog; the other two run without one. Each
 * method calls getView() before sending, so the presenter must already have a view attached when
 * any of them is called.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.OrderCountBean;
import com.example.huayitms.bean.UpdateVersionBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import java.util.List;

import okhttp3.FormBody;

/**
 * 我的界面
 */

public class MineFragmentContract {

    public static class MyPresenter extends BasePresenter<ImView> {

        /**
         * Shows the loading dialog before the request and hides it in both the success and failure
         * callbacks, so the dialog does not stay up whichever way the call ends.
         */
        public void getUpdateVersion() {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .getUpdateVersion()
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<UpdateVersionBean>() {
                        @Override
                        public void onSuccess(DataResponse<UpdateVersionBean> bean) {
                            // The response can arrive after the view has detached, so each view
                            // call is guarded and skipped when getView() returns null.
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().getUpdateVersionSuccess(bean.getData());
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            // Runs whether or not a view is attached, outside the null check
                            // above.
                            errorTransform2View(e);
                        }
                    }));
        }


        /**
         * 订单数量查询
         */
        public void getOrderCount() {
            // Sends no parameters and shows no loading dialog; the order-count list goes to the
            // view exactly as it comes back in the response.
            NetworkApi.createService(ApiService.class)
                    .getOrderCount()
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<List<OrderCountBean>>() {
                        @Override
                        public void onSuccess(DataResponse<List<OrderCountBean>> data) {
                            if (getView() != null) {
                                getView().getOrderCount(data.getData());
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            errorTransform2View(e);
                        }
                    }));
        }

        /**
         * 查询理疗时间
         */
        public void getTherapyTimeMMCount(String user_id) {
            // Sends user_id as a form field; the response payload is a single Boolean.
            NetworkApi.createService(ApiService.class)
                    .getTherapyTimeMMCount(new FormBody.Builder()
                            .add("user_id", user_id)
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<Boolean>() {
                        @Override
                        public void onSuccess(DataResponse<Boolean> data) {
                            if (getView() != null) {
                                // getData() is a Boolean passed to the view's boolean
                                // parameter; a null payload is treated as false.
                                getView().getTherapyTimeMMCountSuccess(Boolean.TRUE.equals(data.getData()));
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            errorTransform2View(e);
                        }
                    }));
        }
    }

    /**
     * Callbacks the presenter uses to deliver results: one for each of the three requests.
     */
    public interface ImView extends IBaseMvpView {

        /**
         * Receives the Boolean payload of getTherapyTimeMMCount, already mapped to a primitive so
         * null arrives as false.
         */
        void getTherapyTimeMMCountSuccess(boolean vertified);

        void getUpdateVersionSuccess(UpdateVersionBean UpdateVersionBean);

        void getOrderCount(List<OrderCountBean> orderCountBean);
    }
}
