/*
 * Loads one user's device history list, the TMS and TES entries as named by the endpoint, in a
 * single unpaged request. It shows the loading dialog, posts the user id as a form field, and
 * hands the returned list to getListResult. On failure it hides the dialog before passing the
 * error to errorTransform2View.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.DeviceHistoryListBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import java.util.List;

import okhttp3.FormBody;

public class DeviceHistoryListContract {
    public interface ImView extends IBaseMvpView {
        void getListResult(List<DeviceHistoryListBean> data);
    }

    public static class MyPresenter extends BasePresenter<ImView> {
        /**
         * getView() is used before the request and outside the callbacks' null checks, so a view
         * must be attached when this is called, and userId must be non-null.
         */
        public void getTmsAndTesList(String userId) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).getTmsAndTesList(
                            new FormBody.Builder()
                                    .add("userId", userId)
                                    .build()
                    )
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<List<DeviceHistoryListBean>>() {
                        @Override
                        public void onSuccess(DataResponse<List<DeviceHistoryListBean>> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The list is passed on as the response holds it, with no checks
                                // for empty or null here.
                                getView().getListResult(bean.getData());
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            // This runs whether or not a view is still attached.
                            errorTransform2View(e);
                        }
                    }));
        }
    }
}
