/*
 * Backs the treatment screen with two requests: one loads the list of stimulation modes for a
 * device and user, and the other submits a finished treatment record. Each request is built with
 * OkHttp's FormBody, bound to the view's lifecycle, run through the shared schedulers, and its
 * result is reported through one of the two ImView callbacks. Failures in both go only to
 * errorTransform2View, and neither request opens a loading dialog itself.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.TmsDataBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import java.util.List;

import okhttp3.FormBody;

public class CureContract{
    /**
     * The view receives the mode list and a bare success signal for a submitted record, and gets
     * no data back from the submit.
     */
    public interface ImView extends IBaseMvpView {
        void getPattenListResult(List<TmsDataBean> list);
        void commitTherapyDataSuccess();
    }

    public static class MyPresenter extends BasePresenter<ImView>{
        /**
         * The ints are turned into strings with String.valueOf, so devId 7 and user_id 12 are sent
         * as devId "7" and userId "12".
         */
        public void queryDevicePattenList(int devId, int user_id){
            NetworkApi.createService(ApiService.class).queryDevicePattenList(new FormBody.Builder()
                    .add("userId",String.valueOf(user_id))
                    .add("devId",String.valueOf(devId))
                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<List<TmsDataBean>>() {
                        @Override
                        public void onSuccess(DataResponse<List<TmsDataBean>> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The list is passed on as it comes from the response, with no
                                // filtering or copying here.
                                getView().getPattenListResult(bean.getData());
                            }
                        }
                        @Override
                        public void onFailure(BaseError e) {
                            // Failure leaves the view's dialog state alone and only hands the
                            // error to errorTransform2View.
                            errorTransform2View(e);
                        }}));
        }

        /**
         * Every argument becomes a form field with the same name, in this order, and "begeinTime"
         * is sent exactly as spelled. A location, brief or mode name not known yet goes as "",
         * because OkHttp's FormBody.Builder.add does not accept null values.
         */
        public void commitTherapyData(String goodsId,String devId,String time,String modelId,String userId,String begeinTime,String endTime,String location,
                                      String appraise,String remark,String impulseStrength,String seriesPulseFreq,String seriesPulseNumber,String seriesInterval,
                                      String repeatCount,String treatScheduleId,String brief,String modelName){
            // Only location, brief and modelName are guarded against null here. All other
            // arguments reach add unchanged, so the caller must give them non-null strings.
            NetworkApi.createService(ApiService.class).commitTherapyData(new FormBody.Builder()
                            .add("goodsId",(goodsId))
                            .add("devId",(devId))
                            .add("time",(time))
                            .add("modelId",(modelId))
                            .add("userId",(userId))
                            .add("begeinTime",(begeinTime))
                            .add("endTime",(endTime))
                            .add("location",location == null ? "" : location)
                            .add("appraise",(appraise))
                            .add("remark",(remark))
                            .add("impulseStrength",(impulseStrength))
                            .add("seriesPulseFreq",(seriesPulseFreq))
                            .add("seriesPulseNumber",(seriesPulseNumber))
                            .add("seriesInterval",(seriesInterval))
                            .add("repeatCount",(repeatCount))
                            .add("treatScheduleId",(treatScheduleId))
                            .add("brief",brief == null ? "" : brief)
                            .add("modelName",modelName == null ? "" : modelName)
                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<Integer>() {
                        @Override
                        public void onSuccess(DataResponse<Integer> bean) {
                            if (getView() != null) {
                                // The Integer in the response is not read; success only triggers
                                // commitTherapyDataSuccess.
                                getView().commitTherapyDataSuccess();
                            }
                        }
                        @Override
                        public void onFailure(BaseError e) {
                            errorTransform2View(e);
                        }}));
        }
    }

}
