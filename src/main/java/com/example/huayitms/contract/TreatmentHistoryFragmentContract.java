/*
 * Pages through a user's treatment history for one goods id and type by posting user_id, type,
 * goodsId, pageNum and pageSize through ApiService.findTreatmentHistory. refresh resets the page
 * and sends the parsed result to refreshSuccess. loadmore sends the current page unchanged and
 * sends its result to findSuccess. The three filters are read from the view each time a body is
 * built, and ten rows are asked for per page.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.TreatmentHistoryBean;
import com.example.mvplibrary.base.BaseRefreshPresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseRefreshSuccessView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

public class TreatmentHistoryFragmentContract {
    /**
     * The user id is sent under the key user_id, whereas the other paged contracts here use userId
     * or createBy.
     */
    public interface ImView extends IBaseRefreshSuccessView<TreatmentHistoryBean.RecordsDTO> {
        String getUserId();
        String getType();
        String getGoodsId();
    }


    public static class MyPresenter extends BaseRefreshPresenter<ImView> {

        @Override
        public void refresh() {
            // This must run before the builder, which reads currentPage for pageNum.
            resetPage();
            FormBody body = new FormBody.Builder()
                    .add("user_id", getView().getUserId())
                    .add("type", getView().getType())
                    .add("goodsId", getView().getGoodsId())
                    .add("pageNum", currentPage + "")
                    .add("pageSize", "10")
                    .build();
            NetworkApi.createService(ApiService.class)
                    .findTreatmentHistory(body)
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<TreatmentHistoryBean>() {
                        @Override
                        public void onSuccess(DataResponse<TreatmentHistoryBean> bean) {
                            if (getView() != null) {
                                getView().finishRefresh();
                                // The records, the server's current page and its total page count
                                // feed the inherited loadMoreData, and its result is handed to
                                // refreshSuccess.
                                getView().refreshSuccess(loadMoreData(bean.getData().getRecords(), bean.getData().getCurrent(), bean.getData().getPages()));
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            // While a view is attached, failure ends the refresh state and hides
                            // the loading dialog. The error is forwarded either way.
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
            // There is no resetPage here, so pageNum repeats whatever currentPage holds, and this
            // method does not advance it.
            FormBody body = new FormBody.Builder()
                    .add("user_id", getView().getUserId())
                    .add("type", getView().getType())
                    .add("goodsId", getView().getGoodsId())
                    .add("pageNum", currentPage + "")
                    .add("pageSize", "10")
                    .build();
            NetworkApi.createService(ApiService.class)
                    .findTreatmentHistory(body)
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<TreatmentHistoryBean>() {
                        @Override
                        public void onSuccess(DataResponse<TreatmentHistoryBean> bean) {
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
}
