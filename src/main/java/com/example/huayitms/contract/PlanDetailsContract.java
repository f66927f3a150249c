/*
 * Saves a treatment plan and deletes a plan by id. commitPlan posts the plan fields as form text
 * and deletePlan posts the id. Each shows a loading dialog first and hides it when the reply
 * arrives. On success it calls commitPlanSuccess or deletePlanSuccess; on failure it calls
 * errorTransform2View.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

public class PlanDetailsContract {
    public interface ImView extends IBaseMvpView {
        void commitPlanSuccess();

        void deletePlanSuccess();
    }

    /**
     * 网络请求
     */
    public static class MyPresenter extends BasePresenter<ImView> {
        /**
         * Every argument is already text and is sent as given. Several form keys differ from the
         * parameter names, so keep the pairing when editing: totalNumber goes as "totalTimes",
         * pulseDays as "timesPerDay", pulseDaysInterval as "intervalDays", pulseDaysInterval1 as
         * "intervalTreatment" and planTime as "timeAtDay".
         */
        public void commitPlan(String userId, String planName, String modelId, String DevId, String totalDays, String totalNumber, String pulseDays, String pulseDaysInterval,
                               String pulseDaysInterval1, String planTime) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).commitPlan(new FormBody.Builder()
                    .add("userId", userId)
                    .add("name", planName)
                    .add("modelId", modelId)
                    .add("devId", DevId)
                    .add("totalDays", totalDays)
                    .add("totalTimes", totalNumber)
                    .add("timesPerDay", pulseDays)
                    .add("intervalDays", pulseDaysInterval)
                    .add("intervalTreatment", pulseDaysInterval1)
                    .add("timeAtDay", planTime)
                    .build()).compose(getView().bindToLife()).
                    compose(NetworkApi.applySchedulers(new BaseObserver<Integer>() {
                        @Override
                        public void onSuccess(DataResponse<Integer> bean) {
                            // The Integer carried by the reply is not read; the view learns only
                            // that the plan was saved.
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().commitPlanSuccess();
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

        /**
         * The plan id is sent under the key "id". The String payload of the reply is ignored, and
         * success goes straight to deletePlanSuccess.
         */
        public void deletePlan(String planId) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class).deletePlan(new FormBody.Builder()
                    .add("id", planId)
                    .build()).compose(getView().bindToLife()).
                    compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().deletePlanSuccess();
                            }
                        }

                        // The view is null-checked only around the dialog; errorTransform2View
                        // runs even when the view has gone.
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
