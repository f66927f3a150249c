/*
 * Handles the device-detail actions: unbinding a device, checking its firmware version, renaming
 * it and updating its countEcap value. Each method shows the loading dialog before posting a
 * FormBody request, binds the call to the view's lifecycle and applies the shared schedulers. On
 * success each method hides the dialog and, except for updateCountEcap, calls its ImView callback;
 * on failure each method hides the dialog if a view remains and passes the error to
 * errorTransform2View. All four calls run independently, with no state shared between them.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.DeviceVersionBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

public class DeviceDetailsContract{
    public interface ImView extends IBaseMvpView {
        /**
         * Three callbacks cover unbind, version and rename; updateCountEcap has no callback of its
         * own.
         */
        void unbindDeviceSuccess();
        void getVersionSuccess(DeviceVersionBean data);
        void updateDeviceNameSuccess();
    }

    public static class MyPresenter extends BasePresenter<ImView> {

        /**
         * The goodsId argument is sent under the form field "code", not "goodsId". Together with
         * userId and bluetoothCode, it must be non-null for FormBody.Builder.add.
         */
        public void unbindDevice(String userId, String goodsId, String bluetoothCode) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).unbindDevice(
                    new FormBody.Builder()
                            .add("userId",userId)
                            .add("code",goodsId)
                            .add("bluetoothCode",bluetoothCode)
                            .build()
            )
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The String returned by the server is ignored; only the fact of
                                // success reaches the view.
                                getView().unbindDeviceSuccess();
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
         * This sends the device id and its current firmware version, and the DeviceVersionBean
         * from the response goes straight to getVersionSuccess.
         */
        public void getVersion(String devId ,String verFirmware) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).getVersion(
                            new FormBody.Builder()
                                    .add("devId", devId)
                                    .add("verFirmware", verFirmware)
                    .build()
            )
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<DeviceVersionBean>() {
                        @Override
                        public void onSuccess(DataResponse<DeviceVersionBean> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().getVersionSuccess(bean.getData());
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
         * The new name goes out under the form field "name", while the goods id keeps its own
         * field name.
         */
        public void updateDeviceName(String goodsId, String nickName) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).updateDeviceName(
                    new FormBody.Builder()
                            .add("goodsId",goodsId)
                            .add("name",nickName)
                            .build()
            )
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().updateDeviceNameSuccess();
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
         * On success this only hides the dialog and calls nothing else on the view, so callers
         * learn of success only because no error is reported.
         */
        public void updateCountEcap(String goodsId, String countEcap) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).updateCountEcap(
                    new FormBody.Builder()
                            .add("goodsId", goodsId)
                            .add("countEcap", countEcap)
                            .build()
            )
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            // The String data in the response is not read here.
                            if (getView() != null) {
                                getView().hideLoadingDialog();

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
