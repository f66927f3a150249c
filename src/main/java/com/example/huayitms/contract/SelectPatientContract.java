/*
 * Pages through the feel list for one user, filtered by isPassed, by posting pageNum, pageSize,
 * userId and isPassed as a form body through ApiService.getFeelList. refresh resets the page first
 * and hands the parsed page to refreshSuccess. loadmore sends the current page unchanged and hands
 * its result to findSuccess. Both read userId and isPassed from the view when the body is built,
 * and both ask for ten rows per page.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.MyFeelBean;
import com.example.mvplibrary.base.BaseRefreshPresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseRefreshSuccessView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

public class SelectPatientContract {
    /**
     * Both getters are read on every refresh and loadmore call, so changing what they return
     * changes the filter of the next request.
     */
    public interface ImView extends IBaseRefreshSuccessView<MyFeelBean.RecordsDTO> {
        String getIsPassed();

        String getUserId();
    }


    public static class MyPresenter extends BaseRefreshPresenter<ImView> {

        @Override
        public void refresh() {
            // Resetting before the body is built makes pageNum carry the reset value rather than a
            // page left over from earlier load-more calls.
            resetPage();
            FormBody body = new FormBody.Builder()
                    .add("pageNum", String.valueOf(currentPage))
                    .add("pageSize", "10")
                    .add("userId", getView().getUserId())
                    .add("isPassed", getView().getIsPassed())
                    .build();
            NetworkApi.createService(ApiService.class)
                    .getFeelList(body)
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<MyFeelBean>() {
                        @Override
                        public void onSuccess(DataResponse<MyFeelBean> bean) {
                            if (getView() != null) {
                                getView().finishRefresh();
                                // The records, the server's current page and its page count go to
                                // the inherited loadMoreData, whose result is handed to
                                // refreshSuccess.
                                getView().refreshSuccess(loadMoreData(bean.getData().getRecords(), bean.getData().getCurrent(), bean.getData().getPages()));
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            // The refresh state is ended on failure as well, and the error is
                            // forwarded even when the view is gone.
                            if (getView() != null) {
                                getView().finishRefresh();
                            }
                            errorTransform2View(e);
                        }
                    }));
        }

        @Override
        public void loadmore() {
            // Same body as refresh but without resetPage, so pageNum is whatever currentPage
            // holds. This method does not change currentPage.
            FormBody body = new FormBody.Builder()
                    .add("pageNum", String.valueOf(currentPage))
                    .add("pageSize", "10")
                    .add("userId", getView().getUserId())
                    .add("isPassed", getView().getIsPassed())
                    .build();
            NetworkApi.createService(ApiService.class)
                    .getFeelList(body)
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<MyFeelBean>() {
                        @Override
                        public void onSuccess(DataResponse<MyFeelBean> bean) {
                            if (getView() != null) {
                                getView().finishLoadmore();
                                getView().findSuccess(loadMoreData(bean.getData().getRecords(), bean.getData().getCurrent(), bean.getData().getPages()));
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().finishLoadmore();
                            }
                            errorTransform2View(e);
                        }
                    }));
        }
    }
}
