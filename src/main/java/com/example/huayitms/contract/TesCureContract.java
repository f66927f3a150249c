/*
 * Handles the network side of a TES therapy session. queryTESDeviceList fetches device data for
 * one device and user, and commitTherapyData posts a finished session record through
 * ApiService.addTesData. Both requests are bound to the view's lifecycle and scheduled through
 * NetworkApi.applySchedulers, and neither touches the loading dialog. Success is reported through
 * getTESDeviceListResult and commitTherapyDataSuccess. Failures go only to errorTransform2View, so
 * the view gets no callback of its own when a request fails.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.TesDataBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

public class TesCureContract {
    public interface ImView extends IBaseMvpView {
        void getTESDeviceListResult(TesDataBean tesDataBean);

        void commitTherapyDataSuccess();
    }


    public static class MyPresenter extends BasePresenter<ImView> {
        /**
         * Both ints are turned into decimal strings, with devId sent under the key id and user_id
         * under userId. For example, devId 7 and user_id 42 send id=7 and userId=42.
         */
        public void queryTESDeviceList(int devId, int user_id) {
            FormBody body = new FormBody.Builder()
                    .add("id", String.valueOf(devId))
                    .add("userId", String.valueOf(user_id))
                    .build();
            NetworkApi.createService(ApiService.class)
                    .queryTESDeviceList(body)
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<TesDataBean>() {
                        @Override
                        public void onSuccess(DataResponse<TesDataBean> bean) {
                            if (getView() != null) {
                                // The data is handed over as returned, without a null check.
                                getView().getTESDeviceListResult(bean.getData());
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            errorTransform2View(e);
                        }
                    }));
        }

        /**
         * All fourteen values are Strings in a fixed order, so swapped arguments still compile and
         * are sent under the wrong keys. Several keys differ from their parameters: treatLocation
         * is sent as location, impulseStrength as strength and seriesPulseFreq as freq. Keep the
         * keys as spelled, including begeinTime. A location not known yet goes as "".
         */
        public void commitTherapyData(String goodsId, String devId, String userId, String begeinTime, String endTime, String treatLocation, String appraise, String remark,
                                      String impulseStrength, String seriesPulseFreq, String time, String model, String channel, String treatScheduleId) {
            // Only treatLocation is replaced when null. Every other argument goes in unchanged,
            // and FormBody.Builder.add fails on a null value, so each of them must be non-null.
            FormBody body = new FormBody.Builder()
                    .add("goodsId", goodsId)
                    .add("devId", devId)
                    .add("userId", userId)
                    .add("begeinTime", begeinTime)
                    .add("endTime", endTime)
                    .add("location", treatLocation == null ? "" : treatLocation)
                    .add("appraise", appraise)
                    .add("remark", remark)
                    .add("strength", impulseStrength)
                    .add("freq", seriesPulseFreq)
                    .add("time", time)
                    .add("model", model)
                    .add("channel", channel)
                    .add("treatScheduleId", treatScheduleId)
                    .build();
            NetworkApi.createService(ApiService.class)
                    .addTesData(body)
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<Integer>() {
                        @Override
                        public void onSuccess(DataResponse<Integer> bean) {
                            if (getView() != null) {
                                getView().commitTherapyDataSuccess();
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            errorTransform2View(e);
                        }
                    }));
        }
    }
}
