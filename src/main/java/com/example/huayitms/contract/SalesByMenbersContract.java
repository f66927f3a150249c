/*
 * Requests sales totals broken down by team member for a time range and hands the resulting list
 * to the view. The presenter posts the start and end times as strings and shows a loading dialog
 * while the request runs. It hides the dialog on success or failure.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.TeamSalesVolumeBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import java.util.List;

import okhttp3.FormBody;

/**
 * 销量汇总 分成员
 */
public class SalesByMenbersContract {
    /**
     * 所有 Interface 必须继承 IBaseMvpView
     */
    public interface ImView extends IBaseMvpView {
        /**
         * Receives the per-member TeamSalesVolumeBean entries in the order the server returns
         * them.
         */
        void getSalesByMembersSuccess(List<TeamSalesVolumeBean> teamSalesVolumeBeans);
    }

    public static class MyPresenter extends BasePresenter<ImView> {
        // 分成员销量汇总
        public void getSalesByMembers(String startTime, String endTime) {
            // Requires an attached view, since getView() is not checked before use.
            getView().showLoadingDialog();
            // startTime and endTime are sent as given; their format and range are not checked
            // here.
            NetworkApi.createService(ApiService.class)
                    .getSalesByMembers(new FormBody.Builder()
                            .add("startTime", startTime)//开始时间
                            .add("endTime", endTime)//结束时间
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<List<TeamSalesVolumeBean>>() {
                        @Override
                        public void onSuccess(DataResponse<List<TeamSalesVolumeBean>> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The list is forwarded without a null check, so the view must
                                // handle a missing data field.
                                getView().getSalesByMembersSuccess(bean.getData());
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
