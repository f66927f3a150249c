/*
 * Loads sales numbers for a report. getGoodsNum posts a doctor id, a sale id and a start and end
 * time as form fields. It hides the loading dialog and gives the returned GoodsSoldBean list to
 * the view. On error the dialog is hidden only if a view exists, and the error always goes to
 * errorTransform2View.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.GoodsSoldBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import java.util.List;

import okhttp3.FormBody;

public class GoodsSoldContract {

    public static class MyPresenter extends BasePresenter<GoodsSoldContract.ImView> {
        //查询商品销量
        public void getGoodsNum(String doctorId, int saleId, String startTime, String endTime) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .getGoodsNum(new FormBody.Builder().add("doctorId", doctorId).add("saleId", String.valueOf(saleId))
                            .add("startTime", startTime).add("endTime", endTime).build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<List<GoodsSoldBean>>() {
                        @Override
                        public void onSuccess(DataResponse<List<GoodsSoldBean>> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The list is forwarded without a null or empty check, so the view
                                // must handle both.
                                getView().getGoodsNumSuccess(bean.getData());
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
    public interface ImView extends IBaseMvpView {

        /**
         * 获取商品销量成功
         */
        public void getGoodsNumSuccess(List<GoodsSoldBean> info);


    }
}
