/*
 * Saves a doctor's profile fields by posting them as a form body through ApiService.saveDoctorData
 * and tells the view when the save succeeds. The request is bound to the view's lifecycle and
 * scheduled through NetworkApi.applySchedulers.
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

public class SpecialistPersonalDataContract {
    public interface ImView extends IBaseMvpView {
        void saveDoctorDataSuccess();
    }

    public static class MyPresenter extends BasePresenter<ImView> {
        /**
         * Each parameter is sent under a different key: hospital as practicePlace, academics as
         * deptRole, department as dept and home as introBegood. isValid is always sent as "2". All
         * four parameters are Strings, so swapped arguments still compile and are sent under the
         * wrong keys.
         */
        public void saveDoctorData(String hospital, String academics, String department, String home) {
            FormBody body = new FormBody.Builder()
                    .add("isValid", "2")
                    .add("practicePlace", hospital)
                    .add("deptRole", academics)
                    .add("dept", department)
                    .add("introBegood", home)
                    .build();
            NetworkApi.createService(ApiService.class)
                    .saveDoctorData(body)
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().saveDoctorDataSuccess();
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            // On failure only errorTransform2View runs, and the view gets no
                            // saveDoctorDataSuccess call.
                            errorTransform2View(e);
                        }
                    }));
        }
    }
}
