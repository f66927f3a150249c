/*
 * Fetches team sales figures for a time range by posting startTime and endTime through
 * ApiService.getTeamSalesVolume. The loading dialog is shown for the length of the request, and
 * the returned list is handed to the view.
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

public class TeamSalesVolumeContract {
    public interface ImView extends IBaseMvpView {
        void getTeamSalesVolumeSuccess(List<TeamSalesVolumeBean> beanList);
    }


    public static class MyPresenter extends BasePresenter<ImView> {
        /**
         * sTime and eTime are sent exactly as given, under startTime and endTime. Nothing here
         * checks their format or order, so the caller must supply values the server accepts.
         */
        public void getTeamSalesVolume(String sTime, String eTime) {
            getView().showLoadingDialog();
            FormBody body = new FormBody.Builder()
                    .add("startTime", sTime)
                    .add("endTime", eTime)
                    .build();
            NetworkApi.createService(ApiService.class)
                    .getTeamSalesVolume(body)
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<List<TeamSalesVolumeBean>>() {
                        @Override
                        public void onSuccess(DataResponse<List<TeamSalesVolumeBean>> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The data is passed on without a null check, unlike the
                                // subdirectory requests, which drop a null list.
                                getView().getTeamSalesVolumeSuccess(bean.getData());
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
