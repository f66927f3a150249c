/*
 * Loads a paged history list of specialist records for a view that supports refresh and load-more.
 * refresh resets paging before requesting, while loadmore requests whatever page currentPage
 * holds. Both post pageNum and pageSize=10 to queryDoctorListHistory and pass the records, with
 * the response's current and pages values, through loadMoreData. refresh results go to
 * refreshSuccess and loadmore results to findSuccess. Each outcome ends the matching state through
 * finishRefresh or finishLoadmore.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.SpecialistListBean;
import com.example.mvplibrary.base.BaseRefreshPresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseRefreshSuccessView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

public class ConsultingHistoryContract {


    public interface ImView extends IBaseRefreshSuccessView<SpecialistListBean.RecordsDTO> {

    }


    public static class MyPresenter extends BaseRefreshPresenter<ConsultingHistoryContract.ImView> {

        @Override
        public void refresh() {
            // resetPage must run before the form is built so that pageNum carries the reset value.
            // Calling it afterwards would send the old page.
            resetPage();
            NetworkApi.createService(ApiService.class)
                    .queryDoctorListHistory(
                            new FormBody.Builder()
                                    .add("pageNum",currentPage+"")
                                    .add("pageSize","10")
                                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<SpecialistListBean>() {
                        @Override
                        public void onSuccess(DataResponse<SpecialistListBean> bean) {
                            if (getView() != null) {
                                getView().finishRefresh();
                                // The response's data object must be non-null here, because its
                                // records, current and pages are all read from it before the view
                                // is called.
                                getView().refreshSuccess(
                                        loadMoreData(
                                                bean.getData().getRecords(),
                                                bean.getData().getCurrent(),
                                                bean.getData().getPages())
                                );
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                // On failure the view hides the loading dialog and ends the
                                // refresh state. errorTransform2View then runs outside the null
                                // check.
                                getView().hideLoadingDialog();
                                getView().finishRefresh();
                            }
                            errorTransform2View(e);
                        }
                    }));
        }

        @Override
        public void loadmore() {
            // loadmore does not itself reset or change currentPage, so it requests whatever page
            // the base presenter holds when called. It uses the same endpoint and page size as
            // refresh.
            NetworkApi.createService(ApiService.class)
                    .queryDoctorListHistory(
                            new FormBody.Builder()
                                    .add("pageNum",currentPage+"")
                                    .add("pageSize","10")
                                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<SpecialistListBean>() {
                        @Override
                        public void onSuccess(DataResponse<SpecialistListBean> bean) {
                            if (getView() != null) {
                                getView().finishLoadmore();
                                // A later page goes to findSuccess rather than refreshSuccess, so
                                // the view can tell it apart from a fresh first page.
                                getView().findSuccess(
                                        loadMoreData(
                                                bean.getData().getRecords(),
                                                bean.getData().getCurrent(),
                                                bean.getData().getPages())
                                );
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
    }
}
