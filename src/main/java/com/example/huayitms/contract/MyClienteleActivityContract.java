/*
 * Pages through a search of clientele members and deletes single members. refresh() calls
 * resetPage() and then requests currentPage, while loadmore() requests currentPage as it stands.
 * Both send the view's search text as "content" with a page size of 10. Each successful page goes
 * through loadMoreData() with the page's records, current page number and total page count. The
 * page's QR code string is also pushed to the view on every successful load. Deleting shows a
 * loading dialog and reports the deleted id back to the view.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.MyClienteleBean;
import com.example.mvplibrary.base.BaseRefreshPresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseRefreshSuccessView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

/**
 * 我的客群管理
 */

public class MyClienteleActivityContract {

    /**
     * Paging state such as currentPage, and the resetPage and loadMoreData helpers, come from
     * BaseRefreshPresenter.
     */
    public static class MyPresenter extends BaseRefreshPresenter<ImView> {
        @Override
        public void refresh() {
            // Has to run before the form body is built, because the body reads currentPage at that
            // moment.
            resetPage();
              /*客群管理查询*/
            NetworkApi.createService(ApiService.class)
                    .searchClienteleMember(new FormBody.Builder()
                            .add("content", getView().getSearchStr())
                            .add("pageNum", String.valueOf(currentPage))
                            .add("pageSize", "10")
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<MyClienteleBean>() {
                        @Override
                        public void onSuccess(DataResponse<MyClienteleBean> bean) {
                            if (getView() != null) {
                                getView().finishRefresh();
                                // Records, current page and total pages all come from the nested
                                // page object; the refresh path delivers the result through
                                // refreshSuccess, and the load-more path uses findSuccess.
                                getView().refreshSuccess(loadMoreData(bean.getData().getPage().getRecords(), bean.getData().getPage().getCurrent(), bean.getData().getPage().getPages()));
                                // The QR code is sent again on every successful refresh, even when
                                // the search text has changed.
                                getView().getQRCodeSuccess(bean.getData().getQRCode());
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

        /**
         * Does not call resetPage, so the page requested depends on whatever currentPage the base
         * presenter holds after earlier loads.
         */
        @Override
        public void loadmore() {

            /*客群管理查询*/
            NetworkApi.createService(ApiService.class).searchClienteleMember(new FormBody.Builder()
                    .add("content",
                            getView().
                                    getSearchStr()).
                    add("pageNum", String.valueOf(currentPage)).
                    add("pageSize", "10").
                    build()).
                    compose(getView().bindToLife()).compose(NetworkApi.applySchedulers(new BaseObserver<MyClienteleBean>() {
                @Override
                public void onSuccess(DataResponse<MyClienteleBean> bean) {
                    if (getView() != null) {
                        getView().finishLoadmore();
                        getView().findSuccess(loadMoreData(bean.getData().getPage().getRecords(), bean.getData().getPage().getCurrent(),
                                bean.getData().getPage().getPages()));
                        // The QR code is read from the outer data object rather than from page.
                        getView().getQRCodeSuccess(bean.getData().getQRCode());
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

      /*删除客群*/
        public void deleteClienteleMember(String id) {
            // Dialog shown before the delete request; both callbacks hide it.
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).deleteClienteleMember(new FormBody.Builder().add("id", id).build()).compose(getView().bindToLife()).compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                @Override
                public void onSuccess(DataResponse<String> bean) {
                    if (getView() != null) {
                        // Reports the id captured from the method argument, not a value from the
                        // response, whose String payload is ignored.
                        getView().deleteClienteleMemberSuccess(id);
                        getView().hideLoadingDialog();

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
     * List items are the page's RecordsDTO entries; getSearchStr() supplies the "content" field
     * for both refresh and loadmore.
     */
    public interface ImView extends IBaseRefreshSuccessView<MyClienteleBean.PageDTO.RecordsDTO> {
        String getSearchStr();

        void deleteClienteleMemberSuccess(String id);


        void getQRCodeSuccess(String code);

    }
}
