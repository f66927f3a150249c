/*
 * Supports the device mode settings screen. It loads the preset mode list for a device and user,
 * saves a user-defined mode, and loads the user's saved modes. The two queries post userId and
 * devId as form fields converted from ints, while the save sends a DeviceModelSettingBean object
 * directly to the API. Each call is bound to the view's lifecycle, hides the loading dialog and
 * calls its ImView callback on success, and on failure only calls errorTransform2View. None of the
 * three calls opens the dialog itself.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.DeviceModelSettingBean;
import com.example.huayitms.bean.TmsDataBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import java.util.List;

import okhttp3.FormBody;

public class DeviceModelContract {
    public interface ImView extends IBaseMvpView {
        /**
         * Preset modes arrive through getPattenListResult and saved user modes through
         * getUserModelSuccess, both as TmsDataBean lists.
         */
        void getPattenListResult(List<TmsDataBean> list);
        void addUserModelSuccess();
        void getUserModelSuccess(List<TmsDataBean> list);
    }

    public static class MyPresenter extends BasePresenter<ImView>{
        /**
         * This posts the same form as CureContract's queryDevicePattenList, with userId then devId
         * as decimal strings.
         */
        public void queryDevicePattenList(int devId, int user_id){
            NetworkApi.createService(ApiService.class).queryDevicePattenList(new FormBody.Builder()
                            .add("userId",String.valueOf(user_id))
                            .add("devId",String.valueOf(devId))
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<List<TmsDataBean>>() {
                        @Override
                        public void onSuccess(DataResponse<List<TmsDataBean>> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().getPattenListResult(bean.getData());
                            }
                        }
                        @Override
                        public void onFailure(BaseError e) {
                            // Failure leaves the view's dialog state untouched.
                            errorTransform2View(e);
                        }}));
        }

        public void addUserModel(DeviceModelSettingBean bean){
            // The settings bean is passed as it is rather than flattened into a form, so its
            // encoding depends on ApiService's declaration of addUserModel.
            NetworkApi.createService(ApiService.class).addUserModel(bean)
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().addUserModelSuccess();
                            }
                        }
                        @Override
                        public void onFailure(BaseError e) {
                            errorTransform2View(e);
                        }}));
        }

        public void getUserModel(int devId, int user_id){
            // This takes the same two form fields as queryDevicePattenList but calls the
            // getUserModel endpoint, and the result goes to getUserModelSuccess.
            NetworkApi.createService(ApiService.class).getUserModel(new FormBody.Builder()
                            .add("userId",String.valueOf(user_id))
                            .add("devId",String.valueOf(devId))
                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<List<TmsDataBean>>() {
                        @Override
                        public void onSuccess(DataResponse<List<TmsDataBean>> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().getUserModelSuccess(bean.getData());
                            }
                        }
                        @Override
                        public void onFailure(BaseError e) {
                            errorTransform2View(e);
                        }}));
        }

    }

}
