/*
 * Sends the settings of a treatment to the server and fetches the allowed parameter ranges of a
 * device. Each presenter call shows a loading dialog, posts a form and, on reply, hides the
 * dialog. On success it calls the matching view callback: getDeviceParamRangeSuccess with the
 * range data, or updateMyTherapySuccess with nothing. On failure it hides the dialog if a view is
 * attached and passes the error through errorTransform2View.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.DeviceParamRangeBean;
import com.example.huayitms.bean.TmsDataBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

public class ParameterSettingContract {
    public interface ImView extends IBaseMvpView {
        void getDeviceParamRangeSuccess(DeviceParamRangeBean bean);

        void updateMyTherapySuccess();

    }

    /**
     * 网络请求
     */
    public static class MyPresenter extends BasePresenter<ImView> {

        /**
         * Text arguments are sent as given. Four numbers are copied out of TmsDataBean and turned
         * into text with String.valueOf, so a pulse frequency of 10 goes as "10". The value of
         * getTime is sent under the key "totalTime", not "time". The String payload of the reply
         * is not read; the view learns only that the update succeeded.
         */
        public void updateMyTherapy(String DevId, String brief, TmsDataBean dataBean, String userId, String name) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).updateMyTherapy(new FormBody.Builder()
                    .add("brief", brief)
                    .add("devId", DevId)
                    .add("userId", userId)
                    .add("seriesPulseFreq", String.valueOf(dataBean.getSeriesPulseFreq()))
                    .add("seriesPulseNumber", String.valueOf(dataBean.getSeriesPulseNumber()))
                    .add("seriesInterval", String.valueOf(dataBean.getSeriesInterval()))
                    .add("totalTime", String.valueOf(dataBean.getTime()))
                    .add("name", name)
                    .build()).compose(getView().bindToLife()).
                    compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            // The view is touched only if still attached; the dialog is hidden
                            // before the success callback so the next screen state is not covered
                            // by it.
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().updateMyTherapySuccess();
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
         * Asks for the parameter ranges of the device with this id. The reply's data object goes
         * to getDeviceParamRangeSuccess as it comes, with no check or conversion here.
         */
        public void getDeviceParamRange(String id) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).getDeviceParamRange(new FormBody.Builder()
                    .add("id", id)
                    .build()).compose(getView().bindToLife()).
                    compose(NetworkApi.applySchedulers(new BaseObserver<DeviceParamRangeBean>() {
                        @Override
                        public void onSuccess(DataResponse<DeviceParamRangeBean> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().getDeviceParamRangeSuccess(bean.getData());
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
