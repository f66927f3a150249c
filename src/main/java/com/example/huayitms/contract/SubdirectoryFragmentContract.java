/*
 * Pages through the articles in one category that were created by one user. It reuses the
 * ApiService.search endpoint from the keyword search, but always sends contentTitle empty and sets
 * createBy to the view's user id. refresh resets the page and passes its result to refreshSuccess,
 * while loadmore sends the current page unchanged and passes its result to findSuccess. Ten rows
 * are requested per page, and every request is bound to the view's lifecycle.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.ArticleListBean;
import com.example.mvplibrary.base.BaseRefreshPresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseRefreshSuccessView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

public class SubdirectoryFragmentContract {
    /**
     * Both getters are read each time a body is built, and the user id is sent under the key
     * createBy.
     */
    public interface ImView extends IBaseRefreshSuccessView<ArticleListBean.RecordsDTO> {
        String getCategoryId();

        String getUserId();
    }


    public static class MyPresenter extends BaseRefreshPresenter<ImView> {
        @Override
        public void refresh() {
            // The reset comes before the builder reads currentPage, so pageNum starts from the
            // reset value.
            resetPage();
            // contentTitle is sent as an empty string rather than left out, so the body has the
            // same field names as the keyword search apart from createBy.
            FormBody body = new FormBody.Builder()
                    .add("categoryId", getView().getCategoryId())
                    .add("contentTitle", "")
                    .add("createBy", getView().getUserId())
                    .add("pageNum", String.valueOf(currentPage))
                    .add("pageSize", "10")
                    .build();
            NetworkApi.createService(ApiService.class)
                    .search(body)
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<ArticleListBean>() {
                        @Override
                        public void onSuccess(DataResponse<ArticleListBean> bean) {
                            if (getView() != null) {
                                getView().finishRefresh();
                                getView().refreshSuccess(loadMoreData(bean.getData().getRecords(), bean.getData().getCurrent(), bean.getData().getPages()));
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            // While a view is attached, failure ends the refresh state and hides
                            // the loading dialog before the error is forwarded.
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
            // Same body as refresh minus the reset, so pageNum is whatever currentPage holds. This
            // method does not change currentPage.
            FormBody body = new FormBody.Builder()
                    .add("categoryId", getView().getCategoryId())
                    .add("contentTitle", "")
                    .add("createBy", getView().getUserId())
                    .add("pageNum", currentPage + "")
                    .add("pageSize", "10")
                    .build();
            NetworkApi.createService(ApiService.class)
                    .search(body)
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<ArticleListBean>() {
                        @Override
                        public void onSuccess(DataResponse<ArticleListBean> bean) {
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


    }
}
