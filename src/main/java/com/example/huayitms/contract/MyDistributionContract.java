/*
 * Pages through the current user's distribution records and deletes single records. The user id is
 * read from SPUtils under key "id" each time a request is built, and the page size is fixed at 10.
 * refresh() resets the page first, while loadmore() keeps the current page. Each successful page
 * is passed through loadMoreData() with its records, current page and total pages. Deleting shows
 * the loading dialog, and after the server confirms it hands the same id back to the view.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.DistributionBean;
import com.example.huayitms.utils.SPUtils;
import com.example.mvplibrary.base.BaseRefreshPresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseRefreshSuccessView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

/**
 * 我的分销
 */
public class MyDistributionContract {

    public static class MyPresenter extends BaseRefreshPresenter<ImView> {

        @Override
        public void refresh() {
            // Must come before the body is built, since currentPage is read while building it.
            resetPage();
            NetworkApi.createService(ApiService.class)
                    .getDistributionList(new FormBody.Builder()
                            .add("userid", String.valueOf(SPUtils.getInt("id", 0, MyApplication.getContext())))
                            .add("pageNum", String.valueOf(currentPage))
                            .add("pageSize", "10")
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<DistributionBean>() {
                        @Override
                        public void onSuccess(DataResponse<DistributionBean> bean) {
                            if (getView() != null) {
                                getView().finishRefresh();
                                // The response's data object carries the records list plus the
                                // current and total page numbers that loadMoreData uses.
                                getView().refreshSuccess(loadMoreData(bean.getData().getRecords(), bean.getData().getCurrent(), bean.getData().getPages()));
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().finishRefresh();
                                getView().hideLoadingDialog();
                            }
                            errorTransform2View(e);
                        }
                    }));
        }

        @Override
        public void loadmore() {
            // Same body as refresh, but without resetPage, so the page requested is whatever
            // currentPage the base presenter holds.
            NetworkApi.createService(ApiService.class)
                    .getDistributionList(new FormBody.Builder()
                            .add("userid", String.valueOf(SPUtils.getInt("id", 0, MyApplication.getContext())))
                            .add("pageNum", String.valueOf(currentPage))
                            .add("pageSize", "10")
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<DistributionBean>() {
                        @Override
                        public void onSuccess(DataResponse<DistributionBean> bean) {
                            if (getView() != null) {
                                getView().finishLoadmore();
                                getView().findSuccess(loadMoreData(bean.getData().getRecords(), bean.getData().getCurrent(), bean.getData().getPages()));
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().finishLoadmore();
                                getView().hideLoadingDialog();
                            }
                            errorTransform2View(e);
                        }
                    }));
        }

        /**
         * 删除分销
         */
        public void delete(String id) {
            // Shows the dialog before sending; it is hidden in both callbacks.
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .deleteDistribution(new FormBody.Builder()
                            .add("id", id).build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // Passes on the id captured from the method argument; the String
                                // payload of the response is ignored.
                                getView().deleteDistributionSuccess(id);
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

    /**
     * Items are DistributionBean.RecordsDTO, and deleteDistributionSuccess gets the id that was
     * deleted.
     */
    public interface ImView extends IBaseRefreshSuccessView<DistributionBean.RecordsDTO> {
        void deleteDistributionSuccess(String id);
    }
}
