/*
 * Shows a paged expert list filtered by a search string and a type taken from the view. refresh
 * and loadmore post the same form, with isValid fixed to 1 and ten records per page. refresh calls
 * resetPage first and reports through refreshSuccess. loadmore keeps currentPage and reports
 * through findSuccess. Each success passes the records, current page and page count to
 * loadMoreData, and its result goes to the view.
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

public class HealthConsultationFragmentContract {

    public static class MyPresenter extends BaseRefreshPresenter<ImView> {

        @Override
        public void refresh() {
            // Paging is reset before currentPage is concatenated into the form, so a refresh
            // starts from the reset page.
            resetPage();
            NetworkApi.createService(ApiService.class)
                    .queryDoctorList(new FormBody.Builder().add("search", getView().getSearchStr())
                            .add("pageNum", "" + currentPage).add("pageSize", "10")
                            .add("isValid", "1")
                            .add("type", getView().getType()).build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<SpecialistListBean>() {
                        @Override
                        public void onSuccess(DataResponse<SpecialistListBean> bean) {
                            if (getView() != null) {
                                getView().finishRefresh();
                                // Requires non-null data, since getRecords, getCurrent and
                                // getPages are called on it directly.
                                getView().refreshSuccess(loadMoreData(bean.getData().getRecords(), bean.getData().getCurrent(), bean.getData().getPages()));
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
            // The search text and type are read again here. If the view changes them between
            // pages, the next page uses the new filter.
            NetworkApi.createService(ApiService.class)
                    .queryDoctorList(new FormBody.Builder().add("search", getView().getSearchStr())
                            .add("pageNum", "" + currentPage).add("pageSize", "10")
                            .add("isValid", "1")
                            .add("type", getView().getType()).build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<SpecialistListBean>() {
                        @Override
                        public void onSuccess(DataResponse<SpecialistListBean> bean) {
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

    /**
     * View层
     **/
    public interface ImView extends IBaseRefreshSuccessView<SpecialistListBean.RecordsDTO> {

        /**
         * Sent as the search field on every refresh and load-more request.
         */
        public String getSearchStr();

        /**
         * Sent as the type field and read afresh for each refresh and each load-more.
         */
        public String getType();


    }
}
