/*
 * Fetches the default treatment plan templates from the server and delivers them to an attached
 * view. The view interface declares the one success callback. The presenter sends a request with
 * no parameters, shows a loading dialog first and hides it on either outcome.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.TreatmentPlanBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import java.util.List;

public class PlanTemplateContract {
    /**
     * 所有 Interface 必须继承 IBaseMvpView
     */
    public interface ImView extends IBaseMvpView {
        /**
         * 查询所有默认模板成功
         *
         * @param template
         */
        void findDefaultSuccess(List<TreatmentPlanBean.RecordsDTO> template);
    }

    public static class MyPresenter extends BasePresenter<ImView> {
        // 查询所有默认模板
        public void findDefault() {
            // Must be called while a view is attached, because getView() is dereferenced here
            // without a null check; the callbacks re-check it because the view may detach before
            // the response arrives.
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .findDefault()
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<List<TreatmentPlanBean.RecordsDTO>>() {
                        @Override
                        public void onSuccess(DataResponse<List<TreatmentPlanBean.RecordsDTO>> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The records list is forwarded exactly as the response holds it,
                                // with no null or empty check.
                                getView().findDefaultSuccess(bean.getData());
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            // Called outside the null check, so the error is passed on even after
                            // the view has detached.
                            errorTransform2View(e);
                        }
                    }));
        }
    }
}
