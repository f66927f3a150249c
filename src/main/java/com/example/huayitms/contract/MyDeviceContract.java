/*
 * Queries a user's devices and binds a new device. Each request shows the loading dialog first and
 * hides it in both callbacks. A successful query hands the device list to the view. A successful
 * bind calls bindDeviceSuccess(). A bind that fails with a BusinessError whose status is "90002"
 * also calls bindDeviceSuccess(), and the error is then still passed to errorTransform2View.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.DeviceListBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.errorhandler.BusinessError;
import com.example.mvplibrary.network.observer.BaseObserver;

import java.util.List;

import okhttp3.FormBody;

/**
 * 我的设备
 */

public class MyDeviceContract {

    public static class MyPresenter extends BasePresenter<ImView> {

        /**
         * Sends user_id and dev_id as form fields and passes the returned list to getListResult
         * unchanged.
         */
        public void queryDeviceList(String user_id, String dev_id) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .queryDeviceList(new FormBody.Builder()
                            .add("user_id", user_id)
                            .add("dev_id", dev_id)
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<List<DeviceListBean>>() {
                        @Override
                        public void onSuccess(DataResponse<List<DeviceListBean>> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().getListResult(bean.getData());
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

        /*绑定设备*/
        public void bindDevice(String userId, String code, String bluetoothCode) {
            // Sends userId, code and bluetoothCode; the String payload of a successful response is
            // not read.
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).bindDevice(new FormBody.Builder()
                    .add("userId", userId)
                    .add("code", code)
                    .add("bluetoothCode", bluetoothCode).build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().bindDeviceSuccess();
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            // Only a BusinessError carries the mStatus string checked next; any
                            // other error type skips straight to errorTransform2View.
                            if (e instanceof BusinessError) {
                                // The status is compared as a string, so only the exact text
                                // "90002" matches, and the view must still be attached.
                                if (((BusinessError) e).mStatus.equals("90002") && getView() != null) {
                                    getView().bindDeviceSuccess();
                                }
                            }
                            // Runs even after the "90002" case has reported success, so the view
                            // can get both bindDeviceSuccess and the error handling for one call.
                            errorTransform2View(e);
                        }
                    }));

        }

    }

    /**
     * getListResult receives the query's list, and bindDeviceSuccess is called for a successful
     * bind and for the "90002" failure status.
     */
    public interface ImView extends IBaseMvpView {
        void getListResult(List<DeviceListBean> list);

        void bindDeviceSuccess();
    }
}
