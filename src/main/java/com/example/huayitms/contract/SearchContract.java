/*
 * Defines the search screen's view contract and presenter. The presenter fetches hot search words
 * and runs a paged keyword search over articles by posting form bodies to ApiService. Each request
 * is tied to the view's lifecycle through bindToLife and run through NetworkApi.applySchedulers,
 * and BaseObserver callbacks deliver the results back to the view. refresh starts from the page
 * that resetPage sets, while loadmore sends the current page as it stands. Both read the search
 * filters from the view at call time and ask for ten rows per page.
 */
package com.example.huayitms.contract;

import android.text.TextUtils;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.ArticleListBean;
import com.example.huayitms.bean.SearchHotBean;
import com.example.mvplibrary.base.BaseRefreshPresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseRefreshSuccessView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import java.util.List;

import okhttp3.FormBody;

public class SearchContract {
    /**
     * The presenter reads type, category id and title from this view each time it builds a request
     * body, so every search carries the view's values at that moment rather than values captured
     * earlier.
     */
    public interface ImView extends IBaseRefreshSuccessView<ArticleListBean.RecordsDTO> {
        void getHotWordSuccess(List<SearchHotBean> beanList);

        String getContentTitle();

        String getType();
        String getCategoryId();
    }


    public static class MyPresenter extends BaseRefreshPresenter<ImView> {

        /**
         * Requests the hot word list with no parameters. The loading dialog opened here is closed
         * in both callbacks, but only while a view is still attached.
         */
        public void getHotWord() {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .getHotWord()
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<List<SearchHotBean>>() {
                        @Override
                        public void onSuccess(DataResponse<List<SearchHotBean>> bean) {
                            // The view may have detached while the request was in flight, so it is
                            // checked before every call made on it.
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().getHotWordSuccess(bean.getData());
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            // The error is forwarded even when the view has gone, so the inherited
                            // errorTransform2View decides what happens without a view.
                            errorTransform2View(e);
                        }
                    }));
        }

        @Override
        public void refresh() {
            // TextUtils.isEmpty is true for both null and "", and either case sends no request.
            // finishRefresh is still called so the view is told the refresh has ended.
            if (TextUtils.isEmpty(getView().getContentTitle())) {
                getView().finishRefresh();
                return;
            }
            // The page counter is reset before the body is built because the builder reads
            // currentPage for pageNum.
            resetPage();
            FormBody body = new FormBody.Builder()
                    .add("type", getView().getType())
                    .add("categoryId", getView().getCategoryId())
                    .add("contentTitle", getView().getContentTitle())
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
                                // The records, the server's current page and its total page count
                                // go to the inherited loadMoreData. refresh hands that result to
                                // refreshSuccess, while loadmore hands it to findSuccess.
                                getView().refreshSuccess(MyPresenter.this.loadMoreData(bean.getData().getRecords(), bean.getData().getCurrent(), bean.getData().getPages()));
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
            FormBody body = new FormBody.Builder()
                    .add("type", getView().getType())
                    .add("categoryId", getView().getCategoryId())
                    .add("contentTitle", getView().getContentTitle())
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
                                getView().findSuccess(MyPresenter.this.loadMoreData(bean.getData().getRecords(), bean.getData().getCurrent(), bean.getData().getPages()));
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
