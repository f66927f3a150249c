/*
 * Loads a paged, searchable list of free clinic entries, plus a banner list for one module.
 * refresh() resets paging and requests the first page, and loadmore() requests whatever page the
 * base presenter's currentPage now holds. Both read the search text and type from the view at the
 * moment of the call. Each page result goes through the base class's loadMoreData, together with
 * the page number and page count reported by the server, before it reaches the view. The banner
 * query is independent of paging and shows its own loading dialog.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.DataBean;
import com.example.huayitms.bean.SpecialistListBean;
import com.example.mvplibrary.base.BaseRefreshPresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseRefreshSuccessView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import java.util.List;

import okhttp3.FormBody;

/**
 * 义诊服务列表
 */
public class PublicWelfareActivitiesContract {
    /**
     * Besides the refresh and load-more callbacks inherited for SpecialistListBean.RecordsDTO
     * items, the view supplies the query inputs and receives banners.
     */
    public interface ImView extends IBaseRefreshSuccessView<SpecialistListBean.RecordsDTO> {
        /**
         * 获取搜索内容
         */
        String getSearchStr();

        /**
         * 获取类型
         */
        String getType();

        /**
         * 查询banner成功
         *
         * @param bannerList
         */
        void queryListBannerSuccess(List<DataBean> bannerList);

    }

    public static class MyPresenter extends BaseRefreshPresenter<ImView> {

        @Override
        public void refresh() {
            // Must run before the form is built, since currentPage is read while the request body
            // is being built.
            resetPage();
            // Builds the form from the view's current search text and type; pageSize is fixed at
            // 10 and isValid at 1, matching the load-more request, so the two requests differ only
            // in currentPage.
            NetworkApi.createService(ApiService.class)
                    .queryDoctorList(new FormBody.Builder()
                            .add("search", getView().getSearchStr())
                            .add("pageNum", currentPage + "")
                            .add("pageSize", 10 + "")
                            .add("isValid", 1 + "")
                            .add("type", getView().getType())
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<SpecialistListBean>() {
                        @Override
                        public void onSuccess(DataResponse<SpecialistListBean> bean) {
                            if (getView() != null) {
                                // 结束刷新
                                getView().finishRefresh();
                                // loadMoreData receives the records together with the server's
                                // current page and total page count, for example current 1 of 3
                                // pages, and its return value is what refreshSuccess gets.
                                getView().refreshSuccess(loadMoreData(bean.getData().getRecords(), bean.getData().getCurrent(), bean.getData().getPages()));
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            // The error is passed on whether or not a view is still attached.
                            errorTransform2View(e);
                        }
                    }));
        }

        @Override
        public void loadmore() {
            // Unlike refresh, the page counter is not reset here, so the request uses whatever
            // currentPage the base presenter holds after the previous response.
            NetworkApi.createService(ApiService.class)
                    .queryDoctorList(new FormBody.Builder()
                            .add("search", getView().getSearchStr())
                            .add("pageNum", currentPage + "")
                            .add("pageSize", 10 + "")
                            .add("isValid", 1 + "")
                            .add("type", getView().getType())
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<SpecialistListBean>() {
                        @Override
                        public void onSuccess(DataResponse<SpecialistListBean> bean) {
                            if (getView() != null) {
                                // 结束加载更多
                                getView().finishLoadmore();
                                // Results go to findSuccess rather than refreshSuccess, which
                                // keeps the refresh and load-more paths separate in the view.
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


        // 查询banner列表
        public void queryListBanner(String id) {
            // Requires an attached view, as getView() is used unchecked; the dialog is hidden
            // again in both callbacks.
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .queryListBanner(new FormBody.Builder()
                            .add("id", id) // 模块id
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<List<DataBean>>() {
                        @Override
                        public void onSuccess(DataResponse<List<DataBean>> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // A null data field still hides the dialog but skips
                                // queryListBannerSuccess, so the view never receives a null list
                                // from this call.
                                if (bean.getData() != null) {
                                    getView().queryListBannerSuccess(bean.getData());
                                }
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
