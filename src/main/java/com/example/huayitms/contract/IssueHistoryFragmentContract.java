/*
 * Declares a refreshable treatment-history list contract, in which the view receives
 * TreatmentHistoryBean.RecordsDTO items. The presenter's refresh resets paging and then creates an
 * ApiService, while loadmore creates one without resetting.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.TreatmentHistoryBean;
import com.example.mvplibrary.base.BaseRefreshPresenter;
import com.example.mvplibrary.base.IBaseRefreshSuccessView;
import com.example.mvplibrary.network.NetworkApi;

@SuppressWarnings("all")
public class IssueHistoryFragmentContract {
    public interface ImView extends IBaseRefreshSuccessView<TreatmentHistoryBean.RecordsDTO> {

    }

    public static class MyPresenter extends BaseRefreshPresenter<IssueHistoryFragmentContract.ImView> {

        @Override
        public void refresh() {

            resetPage();
            ApiService apiService = NetworkApi.createService(ApiService.class);
        }

        @Override
        public void loadmore() {
            ApiService apiService = NetworkApi.createService(ApiService.class);

        }
    }


}
