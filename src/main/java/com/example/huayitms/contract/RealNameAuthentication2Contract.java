/*
 * Submits a filled-in IdCardBean to the server to save identity card details, and tells the view
 * when the save succeeds. The presenter shows a loading dialog, sends the bean as the request
 * argument and hides the dialog on either result. Failures go through the base presenter's
 * errorTransform2View.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.IdCardBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

/**
 * 实名认证
 */
public class RealNameAuthentication2Contract {
    /**
     * 所有 Interface 必须继承 IBaseMvpView
     */
    public interface ImView extends IBaseMvpView {
        /**
         * 保存身份证信息成功
         */
        void idCardSaveSuccess();

    }

    public static class MyPresenter extends BasePresenter<ImView> {
        /**
         * 保存身份证信息
         */
        public void idCardSave(IdCardBean idCardBean) {
            // getView() is used here without a check, so a view must be attached when idCardSave
            // is called.
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .idCardSave(idCardBean)
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The String payload of the response is ignored; success carries
                                // no data to the view.
                                getView().idCardSaveSuccess();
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
