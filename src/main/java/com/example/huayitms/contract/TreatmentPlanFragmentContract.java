/*
 * Loads treatment-plan records page by page for a screen that supports pull-to-refresh and
 * load-more. The view interface supplies the user id and receives results; the presenter sends
 * every request the same way. Each request posts a form with user_id, a pageNum taken from the
 * inherited currentPage, and a fixed pageSize of 10. The request is tied to the view's lifecycle
 * and run on the library's schedulers. The refresh variants call resetPage first and deliver
 * through refreshSuccess, while find and loadmore keep the current page and deliver through
 * findSuccess. Every failure is forwarded to errorTransform2View.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.TreatmentPlanBean;
import com.example.mvplibrary.base.BaseRefreshPresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseRefreshSuccessView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

public class TreatmentPlanFragmentContract {

    /**
     * View side of the contract; getUserId is read each time the no-argument refresh or loadmore
     * builds its request, so it must return the id in effect at that moment.
     */
    public interface ImView extends IBaseRefreshSuccessView<TreatmentPlanBean.RecordsDTO> {
        /**
         * 获取id
         */
        String getUserId();
    }


    /**
     * The paging state lives in the BaseRefreshPresenter base class: currentPage is read into
     * every form, and resetPage changes it before each refresh.
     */
    public static class MyPresenter extends BaseRefreshPresenter<ImView> {

        /**
         * 治疗方案
         */
        public void find(String user_id) {
            // getView() is dereferenced right away for bindToLife, so a view must be attached when
            // the call starts; the null checks below only cover the later callbacks.
            NetworkApi.createService(ApiService.class)
                    .find(new FormBody.Builder().add("user_id", user_id).add("pageNum", "" + currentPage).add("pageSize", "10").build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<TreatmentPlanBean>() {
                        @Override
                        public void onSuccess(DataResponse<TreatmentPlanBean> bean) {
                            // The response can arrive after the view has detached, so the view is
                            // checked before it is touched.
                            if (getView() != null) {
                                getView().finishLoadmore();
                                // The list comes from what loadMoreData returns, given the page's
                                // records, the server's current page number and its total page
                                // count; for example records from page 2 of 5.
                                getView().findSuccess(loadMoreData(bean.getData().getRecords(),bean.getData().getCurrent(),bean.getData().getPages()));
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            // Runs outside the null check, so the error reaches
                            // errorTransform2View even when no view is attached.
                            errorTransform2View(e);
                        }
                    }));
        }


        /**
         * 治疗方案
         */
        public void refresh(String user_id) {
            // Must run before the form is built, because pageNum is read from currentPage while
            // the body is assembled.
            resetPage();
            NetworkApi.createService(ApiService.class)
                    .find(new FormBody.Builder().add("user_id", user_id).add("pageNum", "" + currentPage).add("pageSize", "10").build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<TreatmentPlanBean>() {
                        @Override
                        public void onSuccess(DataResponse<TreatmentPlanBean> bean) {
                            if (getView() != null) {
                                getView().finishRefresh();
                                getView().refreshSuccess(loadMoreData(bean.getData().getRecords(),bean.getData().getCurrent(),bean.getData().getPages()));
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                // Ends the pull-to-refresh state on failure as well, so the
                                // spinner does not stay up when the request fails.
                                getView().finishRefresh();
                                getView().hideLoadingDialog();
                            }
                            errorTransform2View(e);
                        }
                    }));
        }

        @Override
        public void refresh() {
            resetPage();
            NetworkApi.createService(ApiService.class)
                    .find(new FormBody.Builder().add("user_id", getView().getUserId()).add("pageNum", "" + currentPage).add("pageSize", "10").build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<TreatmentPlanBean>() {
                        @Override
                        public void onSuccess(DataResponse<TreatmentPlanBean> bean) {
                            if (getView() != null) {
                                getView().finishRefresh();
                                getView().refreshSuccess(loadMoreData(bean.getData().getRecords(),bean.getData().getCurrent(),bean.getData().getPages()));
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
            NetworkApi.createService(ApiService.class)
                    .find(new FormBody.Builder().add("user_id", getView().getUserId()).add("pageNum", "" + currentPage).add("pageSize", "10").build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<TreatmentPlanBean>() {
                        @Override
                        public void onSuccess(DataResponse<TreatmentPlanBean> bean) {
                            if (getView() != null) {
                                getView().finishLoadmore();
                                getView().findSuccess(loadMoreData(bean.getData().getRecords(),bean.getData().getCurrent(),bean.getData().getPages()));
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                // Ends the load-more state on failure so that the list can trigger
                                // another attempt.
                                getView().finishLoadmore();
                                getView().hideLoadingDialog();
                            }
                            errorTransform2View(e);
                        }
                    }));
        }
    }
}
