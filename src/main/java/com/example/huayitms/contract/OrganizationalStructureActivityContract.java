/*
 * Loads one page of an organization list for a screen with pull-to-refresh and paging. The list
 * comes either from a member search on a text query or from the departments and members under a
 * parent id. The view decides which request is made through isSearch and supplies the id or search
 * text. The presenter posts that value with the inherited currentPage and a fixed page size of 10.
 * Each reply's records, current page and page count go through loadMoreData, and the result
 * reaches the view through refreshSuccess after refresh or findSuccess after loadmore.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.OrganizationalStructureLisBean;
import com.example.mvplibrary.base.BaseRefreshPresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseRefreshSuccessView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

public class OrganizationalStructureActivityContract {
    /**
     * View for the paged screen; RecordsDTO items are what the refresh and load-more callbacks
     * carry.
     */
    public interface ImView extends IBaseRefreshSuccessView<OrganizationalStructureLisBean.RecordsDTO> {

        /**
         * Parent id, sent as the "id" field whenever isSearch returns false.
         */
        String getId();

        /**
         * Picks the request: true sends searchMember with getSearchStr, false sends
         * getListDepartAndMemberByParentId with getId. It is read anew on every refresh and
         * loadmore call, so switching modes takes effect on the next call.
         */
        boolean isSearch();

        String getSearchStr();
    }

    /**
     * 网络请求
     */
    public static class MyPresenter extends BaseRefreshPresenter<ImView> {
        /**
         * Starts the list over. resetPage runs before the form is built, so pageNum carries the
         * reset currentPage rather than whatever page earlier load-more calls left behind.
         */
        @Override
        public void refresh() {
            resetPage();
            ApiService apiService = NetworkApi.createService(ApiService.class);

            if (getView().isSearch()) {
                apiService.searchMember(new FormBody.Builder()
                        .add("content", getView().getSearchStr())
                        .add("pageNum", String.valueOf(currentPage))
                        .add("pageSize", "10")
                        .build()).compose(getView().bindToLife()).compose(NetworkApi.applySchedulers(new BaseObserver<OrganizationalStructureLisBean>() {
                    @Override
                    public void onSuccess(DataResponse<OrganizationalStructureLisBean> bean) {
                        // The view may be detached by the time the reply arrives, so callbacks
                        // touch it only when getView is non-null. On failure, errorTransform2View
                        // still runs whatever the view state.
                        if (getView() != null) {
                            getView().finishRefresh();
                            // The reply's own current and pages values are passed with the
                            // records, so loadMoreData works from the server's paging counts
                            // rather than local ones.
                            getView().refreshSuccess(loadMoreData(bean.getData().getRecords(), bean.getData().getCurrent(), bean.getData().getPages()));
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
            } else

                apiService.getListDepartAndMemberByParentId(new FormBody.Builder()
                        .add("id", getView().getId())
                        .add("pageNum", String.valueOf(currentPage))
                        .add("pageSize", "10")
                        .build()).compose(getView().bindToLife()).compose(NetworkApi.applySchedulers(new BaseObserver<OrganizationalStructureLisBean>() {
                    @Override
                    public void onSuccess(DataResponse<OrganizationalStructureLisBean> bean) {
                        if (getView() != null) {
                            getView().finishRefresh();
                            getView().refreshSuccess(loadMoreData(bean.getData().getRecords(), bean.getData().getCurrent(), bean.getData().getPages()));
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

        /**
         * Uses the same branching and form fields as refresh but skips resetPage, so pageNum is
         * currentPage as it stands when the call is made. On success it ends the load-more
         * indicator instead of the refresh one and hands the result to findSuccess.
         */
        @Override
        public void loadmore() {
            ApiService apiService = NetworkApi.createService(ApiService.class);

            if (getView().isSearch()) {
                apiService.searchMember(new FormBody.Builder()
                        .add("content", getView().getSearchStr())
                        .add("pageNum", String.valueOf(currentPage))
                        .add("pageSize", "10")
                        .build()).compose(getView().bindToLife()).compose(NetworkApi.applySchedulers(new BaseObserver<OrganizationalStructureLisBean>() {
                    @Override
                    public void onSuccess(DataResponse<OrganizationalStructureLisBean> bean) {
                        if (getView() != null) {
                            getView().finishLoadmore();
                            getView().findSuccess(loadMoreData(bean.getData().getRecords(), bean.getData().getCurrent(), bean.getData().getPages()));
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
            } else
                apiService.getListDepartAndMemberByParentId(new FormBody.Builder()
                        .add("id", getView().getId())
                        .add("pageNum", String.valueOf(currentPage))
                        .add("pageSize", "10")
                        .build()).compose(getView().bindToLife()).compose(NetworkApi.applySchedulers(new BaseObserver<OrganizationalStructureLisBean>() {
                    @Override
                    public void onSuccess(DataResponse<OrganizationalStructureLisBean> bean) {
                        if (getView() != null) {
                            getView().finishLoadmore();
                            getView().findSuccess(loadMoreData(bean.getData().getRecords(), bean.getData().getCurrent(), bean.getData().getPages()));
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
}
