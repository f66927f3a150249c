/*
 * Fetches the actual parameters recorded for one treatment schedule and hands them to the detail
 * view as a single TmsDataBean. The loading dialog is shown before the request and hidden on both
 * success and failure, and errors then go to errorTransform2View.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.TmsDataBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

public class CureHistoryDetailsContract {
    public interface ImView extends IBaseMvpView {

        void getActualParamSuccess(TmsDataBean data);
    }

    public static class MyPresenter extends BasePresenter<ImView> {


        public void getActualParam(String treatScheduleId) {
            // This runs before the view null checks in the callbacks, so a view must be attached
            // when getActualParam is called.
            getView().showLoadingDialog();
            // The schedule id is sent under the form field name "id", and it must not be null for
            // FormBody.Builder.add.
            NetworkApi.createService(ApiService.class).getActualParam(
                            new FormBody.Builder()
                                    .add("id",treatScheduleId)
                            .build()

                    )
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<TmsDataBean>() {
                        @Override
                        public void onSuccess(DataResponse<TmsDataBean> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().getActualParamSuccess(bean.getData());
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();

                            }
                            // The error is forwarded even if the view has gone, after the dialog
                            // is hidden when one exists.
                            errorTransform2View(e);
                        }
                    }));
        }
    }

}
