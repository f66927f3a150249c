/*
 * Loads the user's favorites list in pages of 10. refresh() resets the page and then fetches, and
 * loadmore() fetches the current page without resetting. Each success passes records, current page
 * and total pages through loadMoreData(). The result then goes to refreshSuccess or findSuccess,
 * and the matching finish call stops the refresh or load-more indicator. On failure, the indicator
 * is stopped and the loading dialog is hidden before the error is passed to errorTransform2View.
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

/**
 * 我的文章收藏
 */

public class MyCollenctionFragmentContract {
    public static class MyPresenter extends BaseRefreshPresenter<MyCollenctionFragmentContract.ImView> {
        @Override
        public void refresh() {
            // Resets paging before the body reads currentPage, so a refresh always asks for the
            // base presenter's starting page.
            resetPage();

            // The request carries only paging fields; no category or search value is sent.
            NetworkApi.createService(ApiService.class).getFavoritesList(new FormBody.Builder()
                    .add("pageNum", String.valueOf(currentPage))
                    .add("pageSize", "10").build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<ArticleListBean>() {
                        @Override
                        public void onSuccess(DataResponse<ArticleListBean> bean) {
                            if (getView() != null) {
                                getView().finishRefresh();
                                // Unlike the clientele response, records and paging numbers sit
                                // directly on the data object here rather than under a nested
                                // page.
                                getView().refreshSuccess(loadMoreData(bean.getData().getRecords(), bean.getData().getCurrent(), bean.getData().getPages()));
                            }
                        }
                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null){
                                getView().finishRefresh();
                                getView().hideLoadingDialog();
                            }
                            errorTransform2View(e);
                        }
                    }));
        }

        @Override
        public void loadmore() {
            // currentPage + "" yields the same text as String.valueOf, for example 3 becomes "3".
            NetworkApi.createService(ApiService.class).getFavoritesList(new FormBody.Builder()
                    .add("pageNum", currentPage + "")
                    .add("pageSize", "10").build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<ArticleListBean>() {
                        @Override
                        public void onSuccess(DataResponse<ArticleListBean> bean) {
                            if (getView() != null) {
                                getView().finishLoadmore();
                                // Load-more results go to findSuccess, while refresh results go to
                                // refreshSuccess.
                                getView().findSuccess(loadMoreData(bean.getData().getRecords(), bean.getData().getCurrent(), bean.getData().getPages()));
                            }
                        }
                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null){
                                getView().finishLoadmore();
                                getView().hideLoadingDialog();
                            }
                            errorTransform2View(e);
                        }
                    }));
        }
    }

    /**
     * Items shown are ArticleListBean.RecordsDTO; getCategoryId() is declared for the view to
     * implement.
     */
    public interface ImView extends IBaseRefreshSuccessView<ArticleListBean.RecordsDTO> {
        /*分类id*/
        String getCategoryId();


    }
}
