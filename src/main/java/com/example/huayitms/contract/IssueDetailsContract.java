/*
 * Backs a device screen whose presenter saves a therapy configuration, reads a firmware version,
 * renames a device and updates its countEcap value, each as a form post through ApiService. All
 * four calls show the loading dialog first, hide it on either outcome while a view is attached,
 * and pass failures to errorTransform2View. Only the save and version calls report success back to
 * ImView. Renaming and the countEcap update end with nothing more than hiding the dialog.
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

@SuppressWarnings("all")
public class IssueDetailsContract {
    /**
     * myTherapySaveSuccess is the only success callback this view acts on; the version that
     * getVersion reads goes to getVersionSuccess, which this screen leaves empty.
     */
    public interface ImView extends IBaseMvpView {
        void myTherapySaveSuccess();

        /**
         * Because this is a default method, implementers are not forced to override it.
         */
        default void getVersionSuccess(DeviceVersionBean data) {
        }
    }

    public static class MyPresenter extends BasePresenter<IssueDetailsContract.ImView> {

        /**
         * All ten arguments are posted as strings under keys equal to their parameter names, so
         * numeric values such as seriesPulseFreq or totalTime must be formatted by the caller.
         */
        public void myTherapySave(String devId, String userId, String updateBy, String queueId, String name, String brief, String seriesPulseFreq, String seriesPulseNumber, String seriesInterval, String totalTime) {
            // Must be called while a view is attached, since getView() is dereferenced here and
            // for bindToLife without a check.
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).myTherapySave(new FormBody.Builder()
                    .add("devId", devId)
                    .add("userId", userId)
                    .add("updateBy", updateBy)
                    .add("queueId", queueId)
                    .add("name", name)
                    .add("brief", brief)
                    .add("seriesPulseFreq", seriesPulseFreq)
                    .add("seriesPulseNumber", seriesPulseNumber)
                    .add("seriesInterval", seriesInterval)
                    .add("totalTime", totalTime)
                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // Fired for any successful response, and the returned String body
                                // is ignored.
                                getView().myTherapySaveSuccess();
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
         * Posts the device id together with the given firmware version as verFirmware.
         */
        public void getVersion(String devId, String verFirmware) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).getVersion(new FormBody.Builder()
                    .add("devId", devId)
                    .add("verFirmware", verFirmware)
                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<DeviceVersionBean>() {
                        @Override
                        public void onSuccess(DataResponse<DeviceVersionBean> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // Data is passed on without a null check, unlike the home and
                                // health-record calls, so getVersionSuccess can receive null.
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
         * The device is identified by goodsId rather than devId, and success triggers no ImView
         * callback beyond hiding the dialog.
         */
        public void updateDeviceName(String goodsId, String name) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).updateDeviceName(new FormBody.Builder()
                    .add("goodsId", goodsId)
                    .add("name", name)
                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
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

        /**
         * Same shape as updateDeviceName, with countEcap as the second field, and success again
         * triggers no callback.
         */
        public void updateCountEcap(String goodsId, String countEcap) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).updateCountEcap(new FormBody.Builder()
                    .add("goodsId", goodsId)
                    .add("countEcap", countEcap)
                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            // Failures from all four methods share this path: the dialog is hidden
                            // if a view remains, and the error is then forwarded.
                            errorTransform2View(e);
                        }
                    }));
        }
    }

}
