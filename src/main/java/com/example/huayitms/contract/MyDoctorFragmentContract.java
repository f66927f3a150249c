/*
 * Loads a paged, searchable list of the user's doctors. Each request sends the view's search text,
 * the current page, a page size of 10 and isValid fixed to "1". refresh() resets the page before
 * building the request, and loadmore() does not. Each successful page goes through loadMoreData()
 * to refreshSuccess or findSuccess. On failure the refresh or load-more indicator stops, the
 * loading dialog is hidden, and errorTransform2View handles the error.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.SpecialistListBean;
import com.example.mvplibrary.base.BaseRefreshPresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseRefreshSuccessView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

/**
 * 我的健康管家（我的医生）
 */

public class MyDoctorFragmentContract {
    public static class MyPresenter extends BaseRefreshPresenter<ImView> {

        @Override
        public void refresh() {
            resetPage();
            // The search text is read from the view each time, so refresh picks up a changed
            // search string and resets paging along with it.
            NetworkApi.createService(ApiService.class)
                    .queryMyDoctorList(new FormBody.Builder()
                            .add("search", getView().getSearchStr())
                            .add("pageNum", currentPage + "")
                            .add("pageSize", "10")
                            .add("isValid", "1")
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<SpecialistListBean>() {
                        @Override
                        public void onSuccess(DataResponse<SpecialistListBean> bean) {
                            if (getView() != null) {
                                getView().finishRefresh();
                                // Records, current and total page numbers are read straight from
                                // the data object.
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
            // Keeps the same search text and isValid value as refresh, and sends currentPage
            // without resetting it.
            NetworkApi.createService(ApiService.class)
                    .queryMyDoctorList(new FormBody.Builder()
                            .add("search", getView().getSearchStr())
                            .add("pageNum", currentPage + "")
                            .add("pageSize", "10")
                            .add("isValid", "1")
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<SpecialistListBean>() {
                        @Override
                        public void onSuccess(DataResponse<SpecialistListBean> bean) {
                            if (getView() != null) {
                                getView().finishLoadmore();
                                // Load-more pages go to findSuccess and stop the load-more
                                // indicator rather than the refresh one.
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
    }

    /**
     * Items are SpecialistListBean.RecordsDTO; getSearchStr() supplies the "search" field for both
     * refresh and loadmore.
     */
    public interface ImView extends IBaseRefreshSuccessView<SpecialistListBean.RecordsDTO> {
        String getSearchStr();

    }
}
