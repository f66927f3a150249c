/*
 * Binds a scanned device to a user by posting the user id, the device's QR code and its Bluetooth
 * code, then tells the view when binding succeeds. The loading dialog is shown before the request
 * and hidden in either callback. Failures are routed through errorTransform2View.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

/**
 * 扫码
 */
public class ScanDeviceContract {
    /**
     * 所有 Interface 必须继承 IBaseMvpView
     */
    public interface ImView extends IBaseMvpView {
        /**
         * 绑定成功
         */
        void bindDeviceSuccess();
    }

    public static class MyPresenter extends BasePresenter<ImView> {
        // 绑定设备
        public void bindDevice(String userId, String code, String bluetoothCode) {
            // Requires an attached view, as getView() is dereferenced before the request.
            getView().showLoadingDialog();
            // All three values are sent unchanged; nothing here checks that they are non-empty.
            NetworkApi.createService(ApiService.class)
                    .bindDevice(new FormBody.Builder()
                            .add("userId", userId)//用户id
                            .add("code", code)//设备二维码
                            .add("bluetoothCode", bluetoothCode)//设备蓝牙码
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The String payload is ignored; bindDeviceSuccess carries no
                                // data.
                                getView().bindDeviceSuccess();
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            // Forwarded even if the view has already detached.
                            errorTransform2View(e);
                        }
                    }));
        }
    }
}
