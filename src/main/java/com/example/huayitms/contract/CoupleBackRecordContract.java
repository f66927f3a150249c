/*
 * Drives a paged list of feedback records for one user, refreshed by pull-down and extended by
 * pull-up. The view supplies the user id and receives each page, and the presenter posts a form
 * with pageNum taken from the inherited currentPage, a fixed pageSize of 10 and that userId. Every
 * response's records, together with the server's current page and total page count, go through the
 * inherited loadMoreData before reaching the view. Both requests are tied to the view's lifecycle
 * through bindToLife, and both stop their refresh or load-more indicator whether they succeed or
 * fail.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.CoupleBackBean;
import com.example.mvplibrary.base.BaseRefreshPresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseRefreshSuccessView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

public class CoupleBackRecordContract {
    /**
     * Rows arrive typed as RecordsDTO; getUserId_2 is read each time a request is built and
     * becomes the userId form field.
     */
    public interface ImView extends IBaseRefreshSuccessView<CoupleBackBean.RecordsDTO> {
        String  getUserId_2();
    }

    public static class MyPresenter extends BaseRefreshPresenter<ImView> {
        @Override
        public void refresh() {
            // resetPage runs before the form is built, because the pageNum field reads currentPage
            // at build time and must carry the reset value.
            resetPage();
            // getView() is dereferenced here without a null check, so refresh and loadmore may
            // only be called while a view is attached.
            NetworkApi.createService(ApiService.class).getFeedback(new FormBody.Builder()
                    .add("pageNum", currentPage + "")
                    .add("pageSize", "10")
                    .add("userId", getView().getUserId_2())
                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<CoupleBackBean>() {
                        @Override
                        public void onSuccess(DataResponse<CoupleBackBean> bean) {
                            // Only the view calls are guarded, because the response may arrive
                            // after the view has detached.
                            if (getView() != null) {
                                getView().finishRefresh(); //完成下拉刷新
                                // A refresh hands the loadMoreData result to refreshSuccess, while
                                // loadmore hands the same kind of result to findSuccess.
                                getView().refreshSuccess(loadMoreData(bean.getData().getRecords(), bean.getData().getCurrent(), bean.getData().getPages()));
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().finishRefresh(); //完成下拉刷新
                            }
                            // The error is forwarded even when no view is attached, after the
                            // dialog and refresh indicator are cleared.
                            errorTransform2View(e);
                        }
                    }));
        }

        @Override
        public void loadmore() {
            // Unlike refresh, this does not call resetPage, so pageNum is whatever currentPage
            // holds at this moment.
            NetworkApi.createService(ApiService.class).getFeedback(new FormBody.Builder()
                    .add("pageNum", currentPage + "")
                    .add("pageSize", "10")
                    .add("userId", getView().getUserId_2())
                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<CoupleBackBean>() {
                        @Override
                        public void onSuccess(DataResponse<CoupleBackBean> bean) {
                            if (getView() != null) {
                                getView().finishLoadmore(); //完成上拉加载
                                getView().findSuccess(loadMoreData(bean.getData().getRecords(), bean.getData().getCurrent(), bean.getData().getPages()));
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().finishLoadmore(); //完成上拉加载
                            }
                            errorTransform2View(e);
                        }
                    }));
        }
    }
}
