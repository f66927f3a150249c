/*
 * Loads a paged queue list for a view that supplies its own businessType and isFinished filters.
 * refresh resets the page counter and then fetches, while loadmore fetches with the counter as it
 * stands. Both pass the records, the server's current page and the total page count to
 * loadMoreData, and send its result to refreshSuccess or findSuccess respectively. On failure,
 * each stops its own indicator, hides the loading dialog and forwards the error to
 * errorTransform2View.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.LineUpListBean;
import com.example.mvplibrary.base.BaseRefreshPresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseRefreshSuccessView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

@SuppressWarnings("all")
public class LineUpFragmentContract {
    public interface ImView extends IBaseRefreshSuccessView<LineUpListBean.RecordsDTO> {
        /**
         * Both filters are read from the view on every request, so a later call always uses the
         * view's current values.
         */
        String getBusinessType();

        String getIsFinished();
    }

    public static class MyPresenter extends BaseRefreshPresenter<LineUpFragmentContract.ImView> {
        @Override
        public void refresh() {
            // Must come before the form is built, because pageNum reads currentPage.
            resetPage();
            // For example, with currentPage at 3 the form carries pageNum "3", and pageSize is
            // always "10".
            NetworkApi.createService(ApiService.class).queueConsult(new FormBody.Builder()
                    .add("businessType", getView().getBusinessType())
                    .add("isFinished", getView().getIsFinished())
                    .add("pageNum", "" + currentPage)
                    .add("pageSize", "10")
                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<LineUpListBean>() {
                        @Override
                        public void onSuccess(DataResponse<LineUpListBean> bean) {
                            if (getView() != null) {
                                getView().finishRefresh();
                                // getData() and getRecords() are dereferenced here without checks,
                                // so a successful response must carry a data object.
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
            // There is no resetPage call here, so the page requested is whatever currentPage holds
            // when loadmore is called.
            NetworkApi.createService(ApiService.class).queueConsult(new FormBody.Builder()
                    .add("businessType", getView().getBusinessType())
                    .add("isFinished", getView().getIsFinished())
                    .add("pageNum", "" + currentPage)
                    .add("pageSize", "10")
                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<LineUpListBean>() {
                        @Override
                        public void onSuccess(DataResponse<LineUpListBean> bean) {
                            if (getView() != null) {
                                // finishLoadmore and findSuccess replace finishRefresh and
                                // refreshSuccess, so the view can tell a following page apart from
                                // a fresh first page.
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
    }


}
