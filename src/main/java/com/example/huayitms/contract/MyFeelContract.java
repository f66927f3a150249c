/*
 * Loads a paged list of the user's posts, filtered by a user id and an isPassed status that the
 * view supplies on every request. refresh() resets the page before building the body, and
 * loadmore() continues from currentPage. Both use a page size of 10 and pass each result through
 * loadMoreData(). On failure these methods only stop the refresh or load-more indicator before
 * calling errorTransform2View; they do not call hideLoadingDialog.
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

/**
 * 我的我要说
 */

public class MyFeelContract {

    public static class MyPresenter extends BaseRefreshPresenter<MyFeelContract.ImView> {

        @Override
        public void refresh() {
            resetPage();
            // userId and isPassed are read from the view while the body is built, so a change in
            // the filter takes effect on the next refresh.
            NetworkApi.createService(ApiService.class)
                    .getFeelList(new FormBody.Builder()
                            .add("pageNum", String.valueOf(currentPage))
                            .add("pageSize", "10")
                            .add("userId", getView().getUserId_2())
                            .add("isPassed", getView().getIsPassed())
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<MyFeelBean>() {
                        @Override
                        public void onSuccess(DataResponse<MyFeelBean> bean) {
                            if (getView() != null) {
                                getView().finishRefresh();
                                // The result goes to refreshSuccess after finishRefresh stops the
                                // pull-to-refresh indicator.
                                getView().refreshSuccess(loadMoreData(bean.getData().getRecords(), bean.getData().getCurrent(), bean.getData().getPages()));
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().finishRefresh();
                            }
                            errorTransform2View(e);
                        }
                    }));
        }

        @Override
        public void loadmore() {
            // Uses the same filters as refresh but leaves currentPage as the base presenter holds
            // it.
            NetworkApi.createService(ApiService.class)
                    .getFeelList(new FormBody.Builder()
                            .add("pageNum", String.valueOf(currentPage))
                            .add("pageSize", "10")
                            .add("userId", getView().getUserId_2())
                            .add("isPassed", getView().getIsPassed())
                            .build())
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

    /**
     * Items are MyFeelBean.RecordsDTO; getIsPassed() supplies the "isPassed" form field.
     */
    public interface ImView extends IBaseRefreshSuccessView<MyFeelBean.RecordsDTO> {
        /*筛选状态*/
        String getIsPassed();
        /**
         * Supplies the "userId" form field for both refresh and loadmore.
         */
        String getUserId_2();
    }
}
