/*
 * Shows a paged list of appraisals for one user name, and offers the same follow check and follow
 * action as the expert detail screen. refresh and loadmore override BaseRefreshPresenter and post
 * the same request, ten records per page. refresh calls resetPage first and ends with
 * refreshSuccess. loadmore keeps currentPage and ends with findSuccess plus the tag list. Both
 * pass the page's records, current number and page count to loadMoreData and give its result to
 * the view. The view must be attached when any method runs, since getUserName and bindToLife are
 * read up front.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.EstimateBean;
import com.example.mvplibrary.base.BaseRefreshPresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseRefreshSuccessView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import java.util.List;

import okhttp3.FormBody;

public class HealthConsultationContract {

    public static class MyPresenter extends BaseRefreshPresenter<ImView> {

        // 获取评价列表
        @Override
        public void refresh() {
            // resetPage runs before currentPage is written into the form, so a refresh asks for
            // the page resetPage sets, not wherever scrolling had reached.
            resetPage();
            NetworkApi.createService(ApiService.class)
                    .getAppraise(new FormBody.Builder().add("userName", getView().getUserName())
                            .add("pageNum", String.valueOf(currentPage)).add("pageSize", "10").build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<EstimateBean>() {
                        @Override
                        public void onSuccess(DataResponse<EstimateBean> bean) {
                            if (getView() != null) {
                                // Refresh shows no loading dialog; the view's refresh indicator is
                                // closed with finishRefresh instead.
                                getView().finishRefresh();
                                // Data and its page are dereferenced directly, so a success must
                                // carry both. loadMoreData receives the records together with the
                                // current page and total pages, e.g. records of page 1 of 3.
                                getView().refreshSuccess(loadMoreData(bean.getData().getPage().getRecords(), bean.getData().getPage().getCurrent(), bean.getData().getPage().getPages()));
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().finishRefresh();
                            }
                            errorTransform2View(e);
                        }
                    }));
        }

        // 获取评价列表
        @Override
        public void loadmore() {
            // Reads currentPage without resetting it. How it moves between calls is left to
            // BaseRefreshPresenter and loadMoreData.
            NetworkApi.createService(ApiService.class)
                    .getAppraise(new FormBody.Builder().add("userName", getView().getUserName())
                            .add("pageNum", String.valueOf(currentPage)).add("pageSize", "10").build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<EstimateBean>() {
                        @Override
                        public void onSuccess(DataResponse<EstimateBean> bean) {
                            if (getView() != null) {
                                getView().finishLoadmore();
                                getView().findSuccess(loadMoreData(bean.getData().getPage().getRecords(), bean.getData().getPage().getCurrent(), bean.getData().getPage().getPages()));
                                // Only this load-more path forwards the appraisal tag list; a
                                // refresh leaves the view's tags untouched.
                                getView().getEstimateTagSuccess(bean.getData().getAppraiseEmun());
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().finishLoadmore();
                            }
                            errorTransform2View(e);
                        }
                    }));
        }

        //查询是否关注专家
        public void getCheckAttention() {
            NetworkApi.createService(ApiService.class)
                    .getCheckAttention(new FormBody.Builder().add("userName", getView().getUserName()).build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<Boolean>() {
                        @Override
                        public void onSuccess(DataResponse<Boolean> bean) {
                            if (getView() != null) {
                                // A null data field is reported as not followed, the same as an
                                // explicit false.
                                getView().getCheckAttention(Boolean.TRUE.equals(bean.getData()));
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

        //关注专家
        public void attentionDoctor() {
            NetworkApi.createService(ApiService.class)
                    .attentionDoctor(new FormBody.Builder().add("userName", getView().getUserName()).build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                // The returned string is ignored; the view gets the success
                                // callback with no payload.
                                getView().attentionDoctorSuccess();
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
     * View层
     **/
    public interface ImView extends IBaseRefreshSuccessView<EstimateBean.PageDTO.RecordsDTO> {

        /**
         * 获取评价标签成功
         */
        public void getEstimateTagSuccess(List<EstimateBean.AppraiseEmunDTO> list);

        /**
         * Read by refresh, loadmore and both follow methods to fill the userName field, so it must
         * return the name before any of them runs.
         */
        public String getUserName();

        /**
         * 查询是否关注专家
         */
        public void getCheckAttention(Boolean content);

        /**
         * 关注专家成功
         */
        public void attentionDoctorSuccess();

    }
}
